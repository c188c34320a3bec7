/*
 * Binds the address card include from a view its host has already found; the receipt screen, for
 * example, passes the view under locationBannerContainer. The constructor is private, so instances
 * come only from bind, and the caller must inflate the tree first. bind checks addressText,
 * backgroundView, distanceText and imageView in that order and throws for the first one that is
 * absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

/**
 * The location banner of R.layout.inc_address_card as the receipt screen reads it: its tinted
 * background, image, address and distance. All four children are required.
 */
public final class IncAddressCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Kept as a plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView imageView;

  private IncAddressCardBinding(@NonNull FrameLayout rootView, @NonNull TextView addressText,
      @NonNull View backgroundView, @NonNull TextView distanceText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.backgroundView = backgroundView;
    this.distanceText = distanceText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncAddressCardBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failure message can name the view that was not found.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The root cast runs last. An include whose root is not a FrameLayout throws
      // ClassCastException here, even when all four children exist.
      return new IncAddressCardBinding((FrameLayout) rootView, addressText, backgroundView,
          distanceText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
