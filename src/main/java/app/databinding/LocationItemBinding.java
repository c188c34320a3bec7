/*
 * Binds the rv_item_location layout. inflate creates the tree, and bind resolves six named
 * children under a LinearLayout root, returning one object with typed access to each. Any missing
 * child stops bind with an exception that names it, so every binding it returns has all fields
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DefaultFontTextView addressTv;

  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final ImageView distanceIv;

  @NonNull
  public final DefaultFontTextView distanceTv;

  @NonNull
  public final ImageView favIv;

  @NonNull
  public final DefaultFontTextView titleTv;

  /**
   * Stores the root and six children without checking them. Going through bind is what ensures
   * they are non-null and come from one tree.
   */
  public LocationItemBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView addressTv,
      @NonNull LinearLayout distanceContainer, @NonNull ImageView distanceIv,
      @NonNull DefaultFontTextView distanceTv, @NonNull ImageView favIv,
      @NonNull DefaultFontTextView titleTv) {
    this.root = rootView;
    this.addressTv = addressTv;
    this.distanceContainer = distanceContainer;
    this.distanceIv = distanceIv;
    this.distanceTv = distanceTv;
    this.favIv = favIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params to the inflater. Attaching is done explicitly below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // The lookups run in the order addressTv, distanceContainer, distanceIv, distanceTv, favIv,
    // titleTv. If both distanceIv and titleTv are absent, the error names distanceIv, because the
    // block is left at the first null.
    missingId: {
      id = R.id.addressTv;
      DefaultFontTextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.distanceContainer;
      LinearLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distanceIv;
      ImageView distanceIv = ViewBindings.findChildViewById(rootView, id);
      if (distanceIv == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      DefaultFontTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.favIv;
      ImageView favIv = ViewBindings.findChildViewById(rootView, id);
      if (favIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException after all six children have already been found.
      return new LocationItemBinding((LinearLayout) rootView, addressTv, distanceContainer,
          distanceIv, distanceTv, favIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
