/*
 * Holds the single title view of the rv_item_menu_category_oc2 layout, whose root is a
 * FrameLayout. inflate creates the layout and delegates to bind, which finds categoryTitle and
 * either builds the holder or throws a NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.theporter.app.R;

public final class CategoryMenuItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView categoryTitle;

  public CategoryMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFontTextView categoryTitle) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the inflated root's layout parameters, while attaching is left to
    // the addView call. If attachToParent is true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.rv_item_menu_category_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      CustomFontTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // With only one required view, the labeled block can exit early only at categoryTitle.
      return new CategoryMenuItemBinding((FrameLayout) rootView, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
