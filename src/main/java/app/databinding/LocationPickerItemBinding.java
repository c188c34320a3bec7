/*
 * Wraps one row of a location picker list. inflate builds the row from its layout, and bind finds
 * ten child views by id under the ConstraintLayout root and stores them in final fields. After
 * construction a binding does no work; it only keeps the references, so views are read and changed
 * through the fields. bind checks the children in field order and stops at the first absent one,
 * throwing an exception named after its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationPickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final DefaultFontTextView callBtn;

  @NonNull
  public final DefaultFontTextView directionsBtn;

  @NonNull
  public final Barrier distanceBottomBarrier;

  @NonNull
  public final ImageView distanceIv;

  @NonNull
  public final DefaultFontTextView distanceTv;

  @NonNull
  public final ImageView favIv;

  /**
   * Not a child: bind sets this to the root itself, so it and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final DefaultFontTextView openStateTv;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final CustomFontTextView titleTv;

  public LocationPickerItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView arrowIv, @NonNull final DefaultFontTextView callBtn,
      @NonNull final DefaultFontTextView directionsBtn,
      @NonNull final Barrier distanceBottomBarrier, @NonNull final ImageView distanceIv,
      @NonNull final DefaultFontTextView distanceTv, @NonNull final ImageView favIv,
      @NonNull final ConstraintLayout linearLayout, @NonNull final DefaultFontTextView openStateTv,
      @NonNull final Barrier rightBarrier, @NonNull final CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.callBtn = callBtn;
    this.directionsBtn = directionsBtn;
    this.distanceBottomBarrier = distanceBottomBarrier;
    this.distanceIv = distanceIv;
    this.distanceTv = distanceTv;
    this.favIv = favIv;
    this.linearLayout = linearLayout;
    this.openStateTv = openStateTv;
    this.rightBarrier = rightBarrier;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater builds the root's layout params from parent but
    // leaves the root detached. Attaching, when asked, is done by addView instead, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout that lacks an expected id fails here, not later
    // when a field is used.
    return bind(root);
  }

  @NonNull
  public static LocationPickerItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set to the id that
    // was not found.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.callBtn;
      DefaultFontTextView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.directionsBtn;
      DefaultFontTextView directionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (directionsBtn == null) {
        break missingId;
      }

      id = R.id.distanceBottomBarrier;
      Barrier distanceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottomBarrier == null) {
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

      // The root is cast here, not looked up. This step cannot fail with a missing id, only with
      // ClassCastException if the root is some other type.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.openStateTv;
      DefaultFontTextView openStateTv = ViewBindings.findChildViewById(rootView, id);
      if (openStateTv == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LocationPickerItemBinding((ConstraintLayout) rootView, arrowIv, callBtn,
          directionsBtn, distanceBottomBarrier, distanceIv, distanceTv, favIv, linearLayout,
          openStateTv, rightBarrier, titleTv);
    }
    // For example, if favIv is the first view absent, id is R.id.favIv at this point and the
    // message ends with its name in package:id/favIv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
