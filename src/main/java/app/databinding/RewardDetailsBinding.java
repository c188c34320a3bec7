/*
 * Wraps the reward details layout: a frame root holding a content container, title and description
 * texts, a QR code image, a progress bar, two buttons and a terms text view. inflate inflates the
 * layout unattached and hands the root to bind. bind resolves eight required children in order and
 * builds the holder, or throws naming the first missing id. Field names follow the layout ids
 * while the constructor parameters use longer names, so the constructor is the one place that maps
 * between the two.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class RewardDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final DefaultFontTextView descriptionTv;

  @NonNull
  public final PepperButton firstBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final PepperButton secondBtn;

  @NonNull
  public final DefaultFontTextView termsBtn;

  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Parameters map to fields by position: descriptionText to descriptionTv, firstButton to
   * firstBtn, qrCodeImage to qrCodeIv, secondButton to secondBtn, termsButton to termsBtn and
   * titleText to titleTv.
   */
  public RewardDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentRoot,
      @NonNull DefaultFontTextView descriptionText, @NonNull PepperButton firstButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView qrCodeImage,
      @NonNull PepperButton secondButton, @NonNull DefaultFontTextView termsButton,
      @NonNull CustomFontTextView titleText) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.descriptionTv = descriptionText;
    this.firstBtn = firstButton;
    this.progressBar = progressBar;
    this.qrCodeIv = qrCodeImage;
    this.secondBtn = secondButton;
    this.termsBtn = termsButton;
    this.titleTv = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the addView below attaches the root when requested
    // and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_rewad_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id left at that view's id, and later views are not
    // searched. If progressBar is missing, for example, the exception names it, and qrCodeIv,
    // secondBtn, termsBtn and titleTv are skipped.
    missingId: {
      id = R.id.contentRoot;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      DefaultFontTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.firstBtn;
      PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      PepperButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      DefaultFontTextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new RewardDetailsBinding((FrameLayout) rootView, contentRoot, descriptionText,
          firstButton, progressBar, qrCodeImage, secondButton, termsButton, titleText);
    }
    // Reached only after a break, so id is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
