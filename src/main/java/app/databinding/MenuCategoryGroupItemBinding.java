/*
 * Wraps one item of a menu category group list: a FrameLayout root with a card, an aspect-ratio
 * image and an overlay text. inflate builds the views from the item layout and hands the root to
 * bind. bind finds the three children by id and returns a binding holding them, or throws naming
 * the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuCategoryGroupItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final AspectRatioImageView imageIv;

  @NonNull
  public final TextView overlayTv;

  public MenuCategoryGroupItemBinding(@NonNull final FrameLayout rootView,
      @NonNull final MaterialCardView contentContainer,
      @NonNull final AspectRatioImageView imageIv, @NonNull final TextView overlayTv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageIv = imageIv;
    this.overlayTv = overlayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. With attachToParent true,
    // the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_menu_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategoryGroupItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so if contentContainer and overlayTv are both absent, the
    // message names contentContainer.
    missingId: {
      id = R.id.contentContainer;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AspectRatioImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.overlayTv;
      TextView overlayTv = ViewBindings.findChildViewById(rootView, id);
      if (overlayTv == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is some other view type.
      return new MenuCategoryGroupItemBinding((FrameLayout) rootView, contentContainer, imageIv,
          overlayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
