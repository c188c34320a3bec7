/*
 * Gives typed access to the four child views of an address card whose root is a FrameLayout. Only
 * bind is offered, so the caller must already hold the inflated card view. bind finds each child
 * in order and throws naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class AddressCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final DefaultFontTextView address;

  public final ImageView imageView;

  public final LinearLayout overlay;

  public final DefaultFontTextView title;

  public AddressCardBinding(FrameLayout rootView, DefaultFontTextView address,
      ImageView imageView, LinearLayout overlay,
      DefaultFontTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.imageView = imageView;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Example: with address and imageView found but overlay absent, id holds R.id.overlay at the
   * break and the thrown message names overlay. title is never looked up.
   */
  public static AddressCardBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.address;
      DefaultFontTextView address = ViewBindings.findChildViewById(rootView, R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      LinearLayout overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultFontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new AddressCardBinding((FrameLayout) rootView, address, imageView, overlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
