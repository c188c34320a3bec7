/*
 * Holds typed references to a CTA item's image and title views, taken from a CTAItemView root that
 * has already been inflated. bind looks up both required children and builds the binding only when
 * both are found. Otherwise it turns the failing id into its resource name and throws. Callers
 * then read the public final fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView;
import com.theporter.app.R;

public final class CtaItemBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to CTAItemView, so bind throws ClassCastException
   * if the root is any other type.
   */
  public final CTAItemView rootView;

  public final ImageScaleView imageView;

  public final CustomFontTextView titleTv;

  public CtaItemBinding(CTAItemView rootView, ImageScaleView imageView,
      CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  @Override
  public CTAItemView getRoot() {
    return rootView;
  }

  public static CtaItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageScaleView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CtaItemBinding((CTAItemView) rootView, imageView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
