/*
 * Binds rv_item_menu_filter, a ConstraintLayout holding a PepperCheckBox and an ImageView. inflate
 * creates the layout and calls bind, which looks up filterCb and then filterIv. It returns a
 * holder with both, or throws NullPointerException with the resource name of the first one not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.theporter.app.R;

public final class MenuFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PepperCheckBox filterCb;

  @NonNull
  public final ImageView filterIv;

  public MenuFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PepperCheckBox filterCb, @NonNull ImageView filterIv) {
    this.rootView = rootView;
    this.filterCb = filterCb;
    this.filterIv = filterIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through the addView call below
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_menu_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFilterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.filterCb;
      PepperCheckBox filterCb = ViewBindings.findChildViewById(rootView, id);
      if (filterCb == null) {
        break missingId;
      }

      id = R.id.filterIv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. filterIv was searched for
      // only after filterCb had been found.
      return new MenuFilterItemBinding((ConstraintLayout) rootView, filterCb, filterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
