/*
 * Binds the fragment_locations_details layout, whose root is a ScrollView, and exposes nineteen
 * children as typed final fields. inflate builds the tree and forwards it to bind. bind looks the
 * children up one at a time under the root and constructs the binding only once every lookup has
 * succeeded. The declared type of each lookup's variable decides its cast, so a view of the wrong
 * class under an id fails with ClassCastException rather than a null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.GrayscaleImageView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.StaredButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.theporter.app.R;

/**
 * Every field is final and assigned once, so a binding always points at the views of the tree it
 * was created from.
 */
public final class LocationsDetailsBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. bind casts the incoming view to ScrollView, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final DefaultFontTextView address;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView citymapper;

  @NonNull
  public final DefaultFontTextView description;

  @NonNull
  public final AppCompatTextView descriptionShowMoreText;

  @NonNull
  public final PepperButton directions;

  @NonNull
  public final DefaultFontTextView email;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final StaredButton favouritesToggle;

  @NonNull
  public final GrayscaleImageView foursquare;

  @NonNull
  public final GrayscaleImageView hailo;

  @NonNull
  public final BannerImageView imageView;

  @NonNull
  public final MaterialCardView imageViewContainer;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final FlexboxLayout linksLayout;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final DefaultFontTextView telephone;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView uber;

  /**
   * Takes the root first, then the nineteen children in field order. Nothing is checked here, so
   * bind performs all the null checks before it calls this.
   */
  public LocationsDetailsBinding(@NonNull ScrollView rootView,
      @NonNull DefaultFontTextView address, @NonNull LinearLayout buttons,
      @NonNull ImageView citymapper, @NonNull DefaultFontTextView description,
      @NonNull AppCompatTextView descriptionShowMoreText, @NonNull PepperButton directions,
      @NonNull DefaultFontTextView email, @NonNull ImageView facebook,
      @NonNull StaredButton favouritesToggle, @NonNull GrayscaleImageView foursquare,
      @NonNull GrayscaleImageView hailo, @NonNull BannerImageView imageView,
      @NonNull MaterialCardView imageViewContainer, @NonNull ImageView instagram,
      @NonNull FlexboxLayout linksLayout, @NonNull AppCompatImageView share,
      @NonNull DefaultFontTextView telephone, @NonNull ImageView twitter,
      @NonNull ImageView uber) {
    this.root = rootView;
    this.address = address;
    this.buttons = buttons;
    this.citymapper = citymapper;
    this.description = description;
    this.descriptionShowMoreText = descriptionShowMoreText;
    this.directions = directions;
    this.email = email;
    this.facebook = facebook;
    this.favouritesToggle = favouritesToggle;
    this.foursquare = foursquare;
    this.hailo = hailo;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.instagram = instagram;
    this.linksLayout = linksLayout;
    this.share = share;
    this.telephone = telephone;
    this.twitter = twitter;
    this.uber = uber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LocationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent. When
    // attachToParent is true, addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_locations_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nineteen ids resolve. The checks are sequential, so for a
   * layout missing both telephone and the last-looked-up image the exception names telephone,
   * because it comes earlier.
   */
  @NonNull
  public static LocationsDetailsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // A single exit serves all nineteen failures, so there is one throw site. The block itself can
    // end only by the return at its bottom or by a break.
    missingId: {
      id = R.id.address;
      DefaultFontTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.citymapper;
      ImageView citymapper = ViewBindings.findChildViewById(rootView, id);
      if (citymapper == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionShowMoreText;
      AppCompatTextView descriptionShowMoreText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionShowMoreText == null) {
        break missingId;
      }

      id = R.id.directions;
      PepperButton directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.email;
      DefaultFontTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.favouritesToggle;
      // The view under this id is cast to StaredButton on assignment. A view of another class here
      // throws ClassCastException instead of breaking out to the missing-view error.
      StaredButton favouritesToggle = ViewBindings.findChildViewById(rootView, id);
      if (favouritesToggle == null) {
        break missingId;
      }

      id = R.id.foursquare;
      // This lookup and the next both expect GrayscaleImageView, and each is cast separately, so
      // either can fail on its own.
      GrayscaleImageView foursquare = ViewBindings.findChildViewById(rootView, id);
      if (foursquare == null) {
        break missingId;
      }

      id = R.id.hailo;
      GrayscaleImageView hailo = ViewBindings.findChildViewById(rootView, id);
      if (hailo == null) {
        break missingId;
      }

      id = R.id.imageView;
      BannerImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      MaterialCardView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.linksLayout;
      FlexboxLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.telephone;
      DefaultFontTextView telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.uber;
      ImageView uber = ViewBindings.findChildViewById(rootView, id);
      if (uber == null) {
        break missingId;
      }

      // Reaching this line means all nineteen lookups returned non-null. The root cast to
      // ScrollView can still fail if the layout's top element has a different type.
      return new LocationsDetailsBinding((ScrollView) rootView, address, buttons, citymapper,
          description, descriptionShowMoreText, directions, email, facebook, favouritesToggle,
          foursquare, hailo, imageView, imageViewContainer, instagram, linksLayout, share, telephone,
          twitter, uber);
    }
    // Runs only after a break. The resource name has the form package:type/entry, so a missing
    // address view produces a message ending in id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
