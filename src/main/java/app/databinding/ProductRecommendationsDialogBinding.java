/*
 * Binds a product recommendations dialog with a LinearLayout root. Its parts are title and
 * subtitle texts, a default message, an info card with its icon, title and body views, and a
 * product card with image, title, description and calories views. There is also a nutrition note,
 * a divider, a quantity counter and a submit button. inflate builds the layout and calls bind,
 * which resolves seventeen children by id in field order and passes them to the constructor. If
 * any child is absent, bind throws and names the first missing id; no partial binding is returned.
 * The binding only holds references: filling texts or reading the counter happens through the
 * fields elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductRecommendationsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView caloriesTv;

  @NonNull
  public final DefaultFontTextView defaultRecommendationMessageTv;

  /**
   * Typed as a plain View, so callers get only the methods of View itself unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DefaultFontTextView infoBodyTv;

  @NonNull
  public final MaterialCardView infoContainer;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final DefaultFontTextView infoTitleTv;

  /**
   * Unlike the linearLayout fields in other bindings here, this one is a real child found by
   * R.id.linearLayout. It is a ConstraintLayout, not the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final DefaultFontTextView nutritionNoteTv;

  @NonNull
  public final MaterialCardView productContainer;

  @NonNull
  public final TextView productDescriptionTv;

  @NonNull
  public final ShapeableImageView productIv;

  @NonNull
  public final TextView productTitleTv;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  @NonNull
  public final PepperButton submitBtn;

  @NonNull
  public final CustomFontTextView subtitleTv;

  @NonNull
  public final CustomFontTextView titleTv;

  public ProductRecommendationsDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView caloriesTv,
      @NonNull final DefaultFontTextView defaultRecommendationMessageTv,
      @NonNull final View divider, @NonNull final DefaultFontTextView infoBodyTv,
      @NonNull final MaterialCardView infoContainer, @NonNull final ImageView infoIv,
      @NonNull final DefaultFontTextView infoTitleTv,
      @NonNull final ConstraintLayout linearLayout,
      @NonNull final DefaultFontTextView nutritionNoteTv,
      @NonNull final MaterialCardView productContainer,
      @NonNull final TextView productDescriptionTv, @NonNull final ShapeableImageView productIv,
      @NonNull final TextView productTitleTv, @NonNull final PlusMinusCounter quantityCounter,
      @NonNull final PepperButton submitBtn, @NonNull final CustomFontTextView subtitleTv,
      @NonNull final CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.caloriesTv = caloriesTv;
    this.defaultRecommendationMessageTv = defaultRecommendationMessageTv;
    this.divider = divider;
    this.infoBodyTv = infoBodyTv;
    this.infoContainer = infoContainer;
    this.infoIv = infoIv;
    this.infoTitleTv = infoTitleTv;
    this.linearLayout = linearLayout;
    this.nutritionNoteTv = nutritionNoteTv;
    this.productContainer = productContainer;
    this.productDescriptionTv = productDescriptionTv;
    this.productIv = productIv;
    this.productTitleTv = productTitleTv;
    this.quantityCounter = quantityCounter;
    this.submitBtn = submitBtn;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecommendationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with layout params from parent but not attached. The addView below
    // attaches it when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecommendationsDialogBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup breaks out of this block past the return. id then still holds the id
    // that failed, for the message below.
    missingId: {
      id = R.id.caloriesTv;
      TextView caloriesTv = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTv == null) {
        break missingId;
      }

      id = R.id.defaultRecommendationMessageTv;
      DefaultFontTextView defaultRecommendationMessageTv =
          ViewBindings.findChildViewById(rootView, id);
      if (defaultRecommendationMessageTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoBodyTv;
      DefaultFontTextView infoBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (infoBodyTv == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      MaterialCardView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.infoTitleTv;
      DefaultFontTextView infoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // This is found by id like the rest, so a layout without R.id.linearLayout fails here even
      // though the root itself is a LinearLayout.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nutritionNoteTv;
      DefaultFontTextView nutritionNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (nutritionNoteTv == null) {
        break missingId;
      }

      id = R.id.productContainer;
      MaterialCardView productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.productDescriptionTv;
      TextView productDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTv == null) {
        break missingId;
      }

      id = R.id.productIv;
      ShapeableImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.productTitleTv;
      TextView productTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTv == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      PepperButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      CustomFontTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The arguments follow constructor order, which matches field order. Swapping two of the
      // same type, such as the TextView ones, would still compile but bind the wrong views.
      return new ProductRecommendationsDialogBinding((LinearLayout) rootView, caloriesTv,
          defaultRecommendationMessageTv, divider, infoBodyTv, infoContainer, infoIv, infoTitleTv,
          linearLayout, nutritionNoteTv, productContainer, productDescriptionTv, productIv,
          productTitleTv, quantityCounter, submitBtn, subtitleTv, titleTv);
    }
    // Only the first absent id is reported. If both infoIv and submitBtn are missing, the message
    // names infoIv, and once that is fixed the next run reports submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
