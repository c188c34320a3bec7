/*
 * Maps the FrameLayout root of rv_item_menu_recent_orders_group and its single PepperButton.
 * inflate hands the view to bind, which fails with a NullPointerException naming groupBtn when the
 * button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

/**
 * Binding for rv_item_menu_recent_orders_group: the button that opens the recent orders group.
 */
public final class RvItemMenuRecentOrdersGroupBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PepperButton groupBtn;

  public RvItemMenuRecentOrdersGroupBinding(FrameLayout rootView, PepperButton groupBtn) {
    this.rootView = rootView;
    this.groupBtn = groupBtn;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RvItemMenuRecentOrdersGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself comes back; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_menu_recent_orders_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemMenuRecentOrdersGroupBinding bind(View rootView) {
    // With only one child there is no labeled block, and the resource name is looked up only on
    // failure.
    PepperButton groupBtn = ViewBindings.findChildViewById(rootView, R.id.groupBtn);
    if (groupBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.groupBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a FrameLayout.
    return new RvItemMenuRecentOrdersGroupBinding((FrameLayout) rootView, groupBtn);
  }
}
