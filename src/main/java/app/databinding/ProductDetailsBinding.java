/*
 * Binds the fragment_product_details_oc2 layout, rooted in a CoordinatorLayout, to thirty child
 * fields. Product-detail code can then reach its buttons, chip groups, counter, pickers, cards and
 * scroll view directly. inflate creates the tree and hands the root to bind. bind resolves each
 * child id in a fixed order, stops at the first one it cannot find and throws with that id's
 * resource name. Only when all thirty are present does it cast the root and call the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioCardView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker.ProductVariantPickerContainer;
import com.elnono.tenants.tenantname.ui.customViews.product_nutrition.ProductNutritionsContainer;
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView;
import com.theporter.app.R;

public final class ProductDetailsBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to CoordinatorLayout and throws ClassCastException if the
   * layout's root is any other type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PepperButton addToBasketBtn;

  @NonNull
  public final DefaultFontTextView allergenMessageTv;

  @NonNull
  public final ChipGroup allergensChipGroup;

  /**
   * A ConstraintLayout Group holds no children itself but applies its visibility to the views
   * whose ids it references, so hiding it hides those views together.
   */
  @NonNull
  public final Group allergensContainerGroup;

  @NonNull
  public final DefaultFontTextView allergensLabelTv;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final PepperButton buyNowBtn;

  @NonNull
  public final MaterialCardView contentContainer;

  /**
   * Typed only as View, so any view class at this id passes the lookup and callers get no
   * widget-specific API.
   */
  @NonNull
  public final View contentOverlay;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final CustomProductVisualiserImageView customProductVisualisationIv;

  @NonNull
  public final AspectRatioCardView customProductVisualisationPadding;

  /**
   * bind sets no adapter, so the list stays empty until a caller supplies one.
   */
  @NonNull
  public final RecyclerView customisationsRv;

  @NonNull
  public final MaterialCardView customiseCard;

  @NonNull
  public final MaterialCardView descriptionCard;

  /**
   * Like expandedDetailsDivider, typed as plain View, so only its presence is checked, not its
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View expandedDetailsDivider;

  @NonNull
  public final DefaultFontTextView longDescription;

  /**
   * Despite its name this is a DefaultFontTextView, not a button type; click handling has to be
   * attached to it like any view.
   */
  @NonNull
  public final DefaultFontTextView moreInfoBtn;

  @NonNull
  public final ProductNutritionsContainer nutritionsContainer;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  @NonNull
  public final DefaultFontTextView shortDescription;

  @NonNull
  public final ChipGroup tagsChipGroup;

  /**
   * Same kind of Group as allergensContainerGroup, covering the tags section.
   */
  @NonNull
  public final Group tagsContainerGroup;

  @NonNull
  public final DefaultFontTextView tagsLabelTv;

  @NonNull
  public final CustomFontTextView title;

  /**
   * The appcompat Toolbar found directly by R.id.toolbar, unlike HomeBinding, where the toolbar
   * field is a nested binding of an included view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProductVariantPickerContainer variantPickerContainer;

  /**
   * Stores its thirty-one arguments as given, with no null or consistency checks; bind is the path
   * that guarantees each was found under rootView.
   */
  public ProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PepperButton addToBasketBtn, @NonNull DefaultFontTextView allergenMessageTv,
      @NonNull ChipGroup allergensChipGroup, @NonNull Group allergensContainerGroup,
      @NonNull DefaultFontTextView allergensLabelTv, @NonNull LinearLayout buttonsContainer,
      @NonNull PepperButton buyNowBtn, @NonNull MaterialCardView contentContainer,
      @NonNull View contentOverlay, @NonNull NestedScrollView contentScrollView,
      @NonNull CustomProductVisualiserImageView customProductVisualisationIv,
      @NonNull AspectRatioCardView customProductVisualisationPadding,
      @NonNull RecyclerView customisationsRv, @NonNull MaterialCardView customiseCard,
      @NonNull MaterialCardView descriptionCard, @NonNull View divider,
      @NonNull View expandedDetailsDivider, @NonNull DefaultFontTextView longDescription,
      @NonNull DefaultFontTextView moreInfoBtn,
      @NonNull ProductNutritionsContainer nutritionsContainer,
      @NonNull LinearLayout parentContainer, @NonNull ShapeableImageView productImage,
      @NonNull PlusMinusCounter quantityCounter, @NonNull DefaultFontTextView shortDescription,
      @NonNull ChipGroup tagsChipGroup, @NonNull Group tagsContainerGroup,
      @NonNull DefaultFontTextView tagsLabelTv, @NonNull CustomFontTextView title,
      @NonNull Toolbar toolbar, @NonNull ProductVariantPickerContainer variantPickerContainer) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.allergenMessageTv = allergenMessageTv;
    this.allergensChipGroup = allergensChipGroup;
    this.allergensContainerGroup = allergensContainerGroup;
    this.allergensLabelTv = allergensLabelTv;
    this.buttonsContainer = buttonsContainer;
    this.buyNowBtn = buyNowBtn;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.contentScrollView = contentScrollView;
    this.customProductVisualisationIv = customProductVisualisationIv;
    this.customProductVisualisationPadding = customProductVisualisationPadding;
    this.customisationsRv = customisationsRv;
    this.customiseCard = customiseCard;
    this.descriptionCard = descriptionCard;
    this.divider = divider;
    this.expandedDetailsDivider = expandedDetailsDivider;
    this.longDescription = longDescription;
    this.moreInfoBtn = moreInfoBtn;
    this.nutritionsContainer = nutritionsContainer;
    this.parentContainer = parentContainer;
    this.productImage = productImage;
    this.quantityCounter = quantityCounter;
    this.shortDescription = shortDescription;
    this.tagsChipGroup = tagsChipGroup;
    this.tagsContainerGroup = tagsContainerGroup;
    this.tagsLabelTv = tagsLabelTv;
    this.title = title;
    this.toolbar = toolbar;
    this.variantPickerContainer = variantPickerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the root gets layout params from parent, then adds it only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_details_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirty lookups in alphabetical order of id name. id is set before each one, so a null
   * result leaves id naming that view for the error path.
   */
  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addToBasketBtn;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking to the missing-id path.
      PepperButton addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }

      id = R.id.allergenMessageTv;
      DefaultFontTextView allergenMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (allergenMessageTv == null) {
        break missingId;
      }

      id = R.id.allergensChipGroup;
      ChipGroup allergensChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (allergensChipGroup == null) {
        break missingId;
      }

      id = R.id.allergensContainerGroup;
      Group allergensContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (allergensContainerGroup == null) {
        break missingId;
      }

      id = R.id.allergensLabelTv;
      DefaultFontTextView allergensLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (allergensLabelTv == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      PepperButton buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // If the inflated layout lacks either custom visualiser view, bind fails here and the ids
      // after it are never checked.
      id = R.id.customProductVisualisationIv;
      CustomProductVisualiserImageView customProductVisualisationIv = ViewBindings.findChildViewById(rootView, id);
      if (customProductVisualisationIv == null) {
        break missingId;
      }

      id = R.id.customProductVisualisationPadding;
      AspectRatioCardView customProductVisualisationPadding = ViewBindings.findChildViewById(rootView, id);
      if (customProductVisualisationPadding == null) {
        break missingId;
      }

      id = R.id.customisationsRv;
      RecyclerView customisationsRv = ViewBindings.findChildViewById(rootView, id);
      if (customisationsRv == null) {
        break missingId;
      }

      id = R.id.customiseCard;
      MaterialCardView customiseCard = ViewBindings.findChildViewById(rootView, id);
      if (customiseCard == null) {
        break missingId;
      }

      id = R.id.descriptionCard;
      MaterialCardView descriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandedDetailsDivider;
      View expandedDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandedDetailsDivider == null) {
        break missingId;
      }

      id = R.id.longDescription;
      DefaultFontTextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      id = R.id.moreInfoBtn;
      DefaultFontTextView moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = R.id.nutritionsContainer;
      ProductNutritionsContainer nutritionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionsContainer == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      LinearLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.shortDescription;
      DefaultFontTextView shortDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortDescription == null) {
        break missingId;
      }

      id = R.id.tagsChipGroup;
      ChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.tagsContainerGroup;
      Group tagsContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainerGroup == null) {
        break missingId;
      }

      id = R.id.tagsLabelTv;
      DefaultFontTextView tagsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (tagsLabelTv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Like every lookup, the view found here must really be an appcompat Toolbar, or the
      // assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.variantPickerContainer;
      ProductVariantPickerContainer variantPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (variantPickerContainer == null) {
        break missingId;
      }

      // Reached only when all thirty views were found; the root cast happens last, so a missing
      // child is reported before a wrong root type.
      return new ProductDetailsBinding((CoordinatorLayout) rootView, addToBasketBtn,
          allergenMessageTv, allergensChipGroup, allergensContainerGroup, allergensLabelTv,
          buttonsContainer, buyNowBtn, contentContainer, contentOverlay, contentScrollView,
          customProductVisualisationIv, customProductVisualisationPadding, customisationsRv,
          customiseCard, descriptionCard, divider, expandedDetailsDivider, longDescription,
          moreInfoBtn, nutritionsContainer, parentContainer, productImage, quantityCounter,
          shortDescription, tagsChipGroup, tagsContainerGroup, tagsLabelTv, title, toolbar,
          variantPickerContainer);
    }
    // For example, if only tagsLabelTv is missing, every earlier lookup succeeds, the break leaves
    // id at R.id.tagsLabelTv, and the message ends in ':id/tagsLabelTv'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
