/*
 * Wraps the rv_item_quantity_select_option layout. Its LinearLayout root holds a TickerView
 * counter, a ShapeableImageView, minus and plus image views, and two DefaultFontTextView children.
 * inflate builds the tree, and bind resolves the six children by id in field order. The result is
 * either a full binding or an exception for the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuantitySelectOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TickerView counterTv;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView minusButton;

  /**
   * Typed as the platform ImageView, while minusButton is an AppCompatImageView, so bind casts the
   * two to different classes.
   */
  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final DefaultFontTextView subtitleTv;

  @NonNull
  public final DefaultFontTextView title;

  /**
   * Takes the views in field order and stores them unchecked. minusButton and plusButton have
   * different types, so those two cannot be swapped by mistake, unlike the two DefaultFontTextView
   * arguments.
   */
  public QuantitySelectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TickerView counterTv, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView minusButton, @NonNull ImageView plusButton,
      @NonNull DefaultFontTextView subtitleTv, @NonNull DefaultFontTextView title) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.image = image;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.subtitleTv = subtitleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantitySelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters at inflation. Attaching is left to the branch below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.rv_item_quantity_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantitySelectOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run counterTv, image, minusButton, plusButton, subtitleTv, title. With image and
    // title both absent, the break happens at image and the message names image.
    missingId: {
      id = R.id.counterTv;
      TickerView counterTv = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.minusButton;
      AppCompatImageView minusButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      DefaultFontTextView subtitleTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultFontTextView title = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast throws if the root is
      // not a LinearLayout.
      return new QuantitySelectOptionBinding((LinearLayout) rootView, counterTv, image, minusButton,
          plusButton, subtitleTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
