/*
 * Binds the views of a native content screen: a LinearLayout root with header, subtitle and body
 * texts, a banner image, an image card and an action button. inflate builds the layout detached
 * and passes the root to bind. bind resolves six children by id in field order, then either
 * returns a binding holding all of them or throws an exception naming the first id not found. The
 * fields are final and set only by the constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton actionBtn;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final DefaultFontTextView headerTv;

  @NonNull
  public final BannerImageView image;

  @NonNull
  public final MaterialCardView imageViewContainer;

  @NonNull
  public final DefaultFontTextView subtitleTv;

  public NativeFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final PepperButton actionBtn, @NonNull final DefaultFontTextView bodyTv,
      @NonNull final DefaultFontTextView headerTv, @NonNull final BannerImageView image,
      @NonNull final MaterialCardView imageViewContainer,
      @NonNull final DefaultFontTextView subtitleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.bodyTv = bodyTv;
    this.headerTv = headerTv;
    this.image = image;
    this.imageViewContainer = imageViewContainer;
    this.subtitleTv = subtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent
    // without adding it. The addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFragmentBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. Control then skips the return and
    // reaches the throw with id still set to the failing id.
    missingId: {
      id = R.id.actionBtn;
      PepperButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.headerTv;
      DefaultFontTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.image;
      BannerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      MaterialCardView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      DefaultFontTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      return new NativeFragmentBinding((LinearLayout) rootView, actionBtn, bodyTv, headerTv, image,
          imageViewContainer, subtitleTv);
    }
    // For example, if headerTv is absent but actionBtn and bodyTv are present, id holds
    // R.id.headerTv here and the message ends in id/headerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
