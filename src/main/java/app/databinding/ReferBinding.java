/*
 * Wraps the fragment_refer layout: a LinearLayout root holding an ImageView, a PepperButton, and
 * three text views. inflate builds the tree and calls bind. bind resolves advisoryTv, banner,
 * copyTitleTv, referButton and referText in that order, and either returns a full binding or
 * throws for the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView advisoryTv;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CustomFontTextView copyTitleTv;

  @NonNull
  public final PepperButton referButton;

  @NonNull
  public final DefaultFontTextView referText;

  /**
   * Stores the views unchecked. advisoryTv and referText are both DefaultFontTextView, so swapping
   * those two arguments compiles but binds the wrong views.
   */
  public ReferBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView advisoryTv,
      @NonNull ImageView banner, @NonNull CustomFontTextView copyTitleTv,
      @NonNull PepperButton referButton, @NonNull DefaultFontTextView referText) {
    this.rootView = rootView;
    this.advisoryTv = advisoryTv;
    this.banner = banner;
    this.copyTitleTv = copyTitleTv;
    this.referButton = referButton;
    this.referText = referText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. The view is attached by the branch below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null with id set to that view, so only a layout containing all
    // five ids reaches the return.
    missingId: {
      id = R.id.advisoryTv;
      DefaultFontTextView advisoryTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (advisoryTv == null) {
        break missingId;
      }

      id = R.id.banner;
      // Any view under the banner id that is an ImageView or a subclass passes this cast; any
      // other class throws ClassCastException.
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.copyTitleTv;
      CustomFontTextView copyTitleTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyTitleTv == null) {
        break missingId;
      }

      id = R.id.referButton;
      PepperButton referButton = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (referButton == null) {
        break missingId;
      }

      id = R.id.referText;
      DefaultFontTextView referText = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (referText == null) {
        break missingId;
      }

      return new ReferBinding((LinearLayout) rootView, advisoryTv, banner, copyTitleTv, referButton,
          referText);
    }
    // The exception reports the resource name, such as one ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
