/*
 * Wraps a single-select option row: a RadioButton held in the field checkBox, a ShapeableImageView
 * and title and subtitle DefaultFontTextViews under a LinearLayout root. inflate inflates the row
 * layout and hands it to bind, which resolves the four children in order. bind returns the binding
 * only if each child is found and otherwise throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class SingleSelectOptionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadioButton checkBox;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final DefaultFontTextView subtitleText;

  @NonNull
  public final DefaultFontTextView titleText;

  public SingleSelectOptionItemBinding(@NonNull LinearLayout root,
      @NonNull RadioButton checkBox, @NonNull ShapeableImageView image,
      @NonNull DefaultFontTextView subtitleText, @NonNull DefaultFontTextView titleText) {
    this.root = root;
    this.checkBox = checkBox;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. The row is added to it afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_single_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectOptionItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The view with id checkBox must be a RadioButton or a subclass; a view of another type
      // there fails the cast rather than the null check.
      RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      DefaultFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The title is looked up by R.id.title, not by a Tv-suffixed id like subtitleTv. If both
      // subtitleTv and title are missing, only subtitleTv is reported.
      id = R.id.title;
      DefaultFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SingleSelectOptionItemBinding((LinearLayout) rootView, checkBox, image,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
