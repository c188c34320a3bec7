/*
 * Wraps one inflated order screen, a linear layout holding eight required child views, so callers
 * reach each child through a typed final field instead of repeated lookups. inflate builds the
 * view tree from the layout resource and hands it to bind. bind finds every child by ID, stops at
 * the first one absent and throws, and otherwise passes all of them to the constructor. The
 * instance holds only these references and keeps no other state, so it stays usable for as long as
 * the view tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/fragment_view_active_order_oc2.xml.
 */
public final class ActiveOrderFragmentBinding implements ViewBinding {
  /**
   * Same object that bind received as rootView, held as a linear layout because bind casts it to
   * one before constructing.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The view with ID bodyTv.
   */
  @NonNull
  public final DefaultFontTextView bodyTv;

  /**
   * The view with ID directionsButton.
   */
  @NonNull
  public final PepperButton directionsButton;

  /**
   * The view with ID headerContainer.
   */
  @NonNull
  public final MaterialCardView headerContainer;

  /**
   * The view with ID itemsRv.
   */
  @NonNull
  public final RecyclerView itemsRv;

  /**
   * The view with ID locationIv.
   */
  @NonNull
  public final BannerImageView locationIv;

  /**
   * The view with ID locationTv.
   */
  @NonNull
  public final DefaultFontTextView locationTv;

  /**
   * The view with ID newOrderButton.
   */
  @NonNull
  public final PepperButton newOrderButton;

  /**
   * The view with ID titleTv.
   */
  @NonNull
  public final DefaultFontTextView titleTv;

  /**
   * Stores its arguments without checking them; bind is the path that verifies each view exists
   * before calling this.
   */
  public ActiveOrderFragmentBinding(@NonNull LinearLayout root, @NonNull DefaultFontTextView bodyTv,
      @NonNull PepperButton directionsButton, @NonNull MaterialCardView headerContainer,
      @NonNull RecyclerView itemsRv, @NonNull BannerImageView locationIv,
      @NonNull DefaultFontTextView locationTv, @NonNull PepperButton newOrderButton,
      @NonNull DefaultFontTextView titleTv) {
    this.root = root;
    this.bodyTv = bodyTv;
    this.directionsButton = directionsButton;
    this.headerContainer = headerContainer;
    this.itemsRv = itemsRv;
    this.locationIv = locationIv;
    this.locationTv = locationTv;
    this.newOrderButton = newOrderButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same linear layout stored at construction, so attaching or removing it moves the
    // whole bound tree.
    return root;
  }

  @NonNull
  public static ActiveOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent, while parent still supplies layout params; attachment happens below only if
    // requested.
    View root = inflater.inflate(R.layout.fragment_view_active_order_oc2, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActiveOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this block leaves id
    // naming the first missing view; lookups follow alphabetical ID order, so with bodyTv present
    // and directionsButton absent the error names directionsButton.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.directionsButton;
      PepperButton directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      MaterialCardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.itemsRv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.locationIv;
      BannerImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      DefaultFontTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.newOrderButton;
      PepperButton newOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (newOrderButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the bound root is not a linear layout.
      return new ActiveOrderFragmentBinding((LinearLayout) rootView, bodyTv, directionsButton,
          headerContainer, itemsRv, locationIv, locationTv, newOrderButton, titleTv);
    }
    // getResourceName gives the full name in package:id/entry form, for example one ending in
    // id/titleTv, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
