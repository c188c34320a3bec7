/*
 * Gives typed access to the views of the checkout toolbar layout, whose root is a LinearLayout.
 * bind looks up each required child by id, stops at the first one missing with an exception that
 * names it, and only then calls the constructor that stores every reference. No inflate method is
 * offered, so callers pass a view already inflated from this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderCheckoutToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BadgeIconButton actionToolbarBtn;

  @NonNull
  public final AppCompatImageButton actionToolbarSecondaryBtn;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomFontTextView locationNameTv;

  @NonNull
  public final DefaultFontTextView pickupTimeTv;

  @NonNull
  public final DefaultFontTextView tableNumberTv;

  /**
   * Found under R.id.title rather than an id named after the field, so the layout must keep that
   * id for bind to succeed.
   */
  @NonNull
  public final CustomFontTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  public OrderCheckoutToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull BadgeIconButton actionToolbarBtn,
      @NonNull AppCompatImageButton actionToolbarSecondaryBtn,
      @NonNull LinearLayout additionalInfoContainer, @NonNull LinearLayout container,
      @NonNull CustomFontTextView locationNameTv, @NonNull DefaultFontTextView pickupTimeTv,
      @NonNull DefaultFontTextView tableNumberTv, @NonNull CustomFontTextView titleTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionToolbarBtn = actionToolbarBtn;
    this.actionToolbarSecondaryBtn = actionToolbarSecondaryBtn;
    this.additionalInfoContainer = additionalInfoContainer;
    this.container = container;
    this.locationNameTv = locationNameTv;
    this.pickupTimeTv = pickupTimeTv;
    this.tableNumberTv = tableNumberTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckoutToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.actionToolbarBtn;
      BadgeIconButton actionToolbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarBtn == null) {
        break missingId;
      }

      id = R.id.actionToolbarSecondaryBtn;
      AppCompatImageButton actionToolbarSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.additionalInfoContainer;
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, which looks only below it, so container
      // comes from a cast with no id or null check; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.locationNameTv;
      CustomFontTextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.pickupTimeTv;
      DefaultFontTextView pickupTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeTv == null) {
        break missingId;
      }

      id = R.id.tableNumberTv;
      DefaultFontTextView tableNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberTv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container is passed twice, so rootView and container refer to the same LinearLayout.
      return new OrderCheckoutToolbarBinding(container, actionToolbarBtn,
          actionToolbarSecondaryBtn, additionalInfoContainer, container, locationNameTv,
          pickupTimeTv, tableNumberTv, titleTv, toolbar);
    }
    // Example: if no view has id title, the titleTv lookup breaks out and the message names title,
    // not titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
