/*
 * Binds a list item layout that has no child views of interest, so the binding holds only the root
 * view and bind does no lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/rv_item_location_dummy.xml.
 */
public final class LocationDummyItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  public LocationDummyItemBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LocationDummyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item's own root, then adds it to
    // parent only when asked.
    View root = inflater.inflate(R.layout.rv_item_location_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDummyItemBinding bind(@NonNull View rootView) {
    // bind still rejects a null root at run time, since the @NonNull annotation is not enforced,
    // and names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LocationDummyItemBinding(rootView);
  }
}
