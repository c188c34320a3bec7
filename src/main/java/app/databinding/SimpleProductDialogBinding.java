/*
 * Binds R.layout.dialog_simple_product_oc2, a LinearLayout root that holds six child views: a
 * title, a quantity counter, a nutrition card with its nutrition container, and add-to-basket and
 * buy-now buttons. inflate builds the layout without attaching it, adds it to the parent if asked,
 * and delegates to bind. bind resolves all six children by id. One missing id aborts with a
 * NullPointerException naming it; otherwise the views land in public final fields for the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.product_nutrition.ProductNutritionsContainer;
import com.theporter.app.R;

public final class SimpleProductDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton addToBasketBtn;

  @NonNull
  public final PepperButton buyNowBtn;

  @NonNull
  public final MaterialCardView nutritionCardContainer;

  /**
   * Looked up separately from nutritionCardContainer, so bind does not check that this view lies
   * inside the card.
   */
  @NonNull
  public final ProductNutritionsContainer nutritionContainer;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  @NonNull
  public final DefaultFontTextView titleTv;

  public SimpleProductDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton addToBasketBtn, @NonNull PepperButton buyNowBtn,
      @NonNull MaterialCardView nutritionCardContainer,
      @NonNull ProductNutritionsContainer nutritionContainer,
      @NonNull PlusMinusCounter quantityCounter, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.buyNowBtn = buyNowBtn;
    this.nutritionCardContainer = nutritionCardContainer;
    this.nutritionContainer = nutritionContainer;
    this.quantityCounter = quantityCounter;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the dialog's own root rather than the parent. Attachment, when
    // requested, happens on the next lines and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_product_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProductDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // Checks follow the constructor's parameter order. If buyNowBtn and titleTv were both
      // absent, the block exits at buyNowBtn and the message names only that id.
      id = R.id.addToBasketBtn;
      PepperButton addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      PepperButton buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.nutritionCardContainer;
      MaterialCardView nutritionCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionCardContainer == null) {
        break missingId;
      }

      id = R.id.nutritionContainer;
      ProductNutritionsContainer nutritionContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionContainer == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new SimpleProductDialogBinding((LinearLayout) rootView, addToBasketBtn, buyNowBtn,
          nutritionCardContainer, nutritionContainer, quantityCounter, titleTv);
    }
    // The name comes from the id last assigned before the break, so it always matches the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
