/*
 * Binds the fragment_view_order_detail_oc2 layout, whose root is a FrameLayout with ten required
 * children. These are a NestedScrollView, a header MaterialCardView, title and body text views, a
 * BannerImageView, two more MaterialCardView containers, two RecyclerViews named for details and
 * payments, and a PepperButton. inflate builds the layout and delegates to bind. bind finds each
 * child in sorted order of the id names and throws on the first absent one, or passes all of them
 * to the constructor. The fields are public and final, and getRoot returns the same FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.theporter.app.R;

/**
 * Several fields are named differently from their layout ids: bodyText is bound from bodyTv,
 * locationImage from locationIv, resendReceiptButton from resend_receipt_btn and titleText from
 * titleTv. A search for the field name will not find the layout view.
 */
public final class FragmentViewOrderDetailOc2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyText;

  @NonNull
  public final MaterialCardView headerContainer;

  /**
   * The two RecyclerViews are only located here; nothing in this binding gives them an adapter or
   * layout manager, so the caller must supply both before either shows items.
   */
  @NonNull
  public final RecyclerView itemsRvDetails;

  @NonNull
  public final RecyclerView itemsRvPayments;

  @NonNull
  public final BannerImageView locationImage;

  @NonNull
  public final MaterialCardView materialCardContainerDetails;

  @NonNull
  public final MaterialCardView materialCardContainerPayments;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PepperButton resendReceiptButton;

  @NonNull
  public final DefaultFontTextView titleText;

  /**
   * Assigns the references without checks; calling it directly bypasses the lookup and missing-id
   * error that bind provides.
   */
  public FragmentViewOrderDetailOc2Binding(@NonNull FrameLayout rootView,
      @NonNull DefaultFontTextView bodyText, @NonNull MaterialCardView headerContainer,
      @NonNull RecyclerView itemsRvDetails, @NonNull RecyclerView itemsRvPayments,
      @NonNull BannerImageView locationImage, @NonNull MaterialCardView materialCardContainerDetails,
      @NonNull MaterialCardView materialCardContainerPayments,
      @NonNull NestedScrollView nestedScrollView, @NonNull PepperButton resendReceiptButton,
      @NonNull DefaultFontTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.headerContainer = headerContainer;
    this.itemsRvDetails = itemsRvDetails;
    this.itemsRvPayments = itemsRvPayments;
    this.locationImage = locationImage;
    this.materialCardContainerDetails = materialCardContainerDetails;
    this.materialCardContainerPayments = materialCardContainerPayments;
    this.nestedScrollView = nestedScrollView;
    this.resendReceiptButton = resendReceiptButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewOrderDetailOc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params for the root, and attachToRoot stays false so
    // the inflater does not attach it.
    View root = inflater.inflate(R.layout.fragment_view_order_detail_oc2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewOrderDetailOc2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Every failed lookup breaks to the error code after this block, carrying the id just tried.
    // For example, if locationIv and titleTv are both absent, the message names locationIv,
    // because it is tried first.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      MaterialCardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.itemsRvDetails;
      // The lookup searches beneath the root by id, so if two views share itemsRvDetails, the one
      // the search reaches first is bound.
      RecyclerView itemsRvDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemsRvDetails == null) {
        break missingId;
      }

      id = R.id.itemsRvPayments;
      RecyclerView itemsRvPayments = ViewBindings.findChildViewById(rootView, id);
      if (itemsRvPayments == null) {
        break missingId;
      }

      id = R.id.locationIv;
      // BannerImageView is a custom view type, so the layout must declare that exact class, or the
      // assignment throws ClassCastException instead of reporting a missing view.
      BannerImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.materialCardContainerDetails;
      MaterialCardView materialCardContainerDetails = ViewBindings.findChildViewById(rootView, id);
      if (materialCardContainerDetails == null) {
        break missingId;
      }

      id = R.id.materialCardContainerPayments;
      MaterialCardView materialCardContainerPayments = ViewBindings.findChildViewById(rootView, id);
      if (materialCardContainerPayments == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.resend_receipt_btn;
      PepperButton resendReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (resendReceiptButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs only after all ten children are found, and it fails with ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentViewOrderDetailOc2Binding((FrameLayout) rootView, bodyText,
          headerContainer, itemsRvDetails, itemsRvPayments, locationImage,
          materialCardContainerDetails, materialCardContainerPayments, nestedScrollView,
          resendReceiptButton, titleText);
    }
    // Converts the last id tried into its resource name for the exception message; an id these
    // resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
