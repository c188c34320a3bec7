/*
 * Binds a list item layout whose frame layout root holds one required checkbox. inflate builds the
 * tree from the resource and delegates to bind, which looks the checkbox up by ID and throws,
 * naming that ID, when it is absent.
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

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/rv_item_location_filter.xml.
 */
public final class LocationFilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The view with ID filterCb.
   */
  @NonNull
  public final PepperCheckBox filterCheckBox;

  /**
   * The field is named filterCheckBox while its layout ID is filterCb; bind looks the view up by
   * the ID, so renaming the field changes nothing in the layout.
   */
  public LocationFilterItemBinding(@NonNull FrameLayout root,
      @NonNull PepperCheckBox filterCheckBox) {
    this.root = root;
    this.filterCheckBox = filterCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the throw below can name this ID if the checkbox is missing.
      id = R.id.filterCb;
      PepperCheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a frame layout.
      return new LocationFilterItemBinding((FrameLayout) rootView, filterCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
