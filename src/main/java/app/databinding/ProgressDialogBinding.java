/*
 * Binds a progress dialog whose root is a MaterialCardView holding a title, a body text and a
 * ProgressBar. Callers can use either inflate overload or bind an existing view. Both inflate
 * paths end in bind, which finds the three children by id and throws naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind sets this to the root itself, so it is the same card as rootView.
   */
  @NonNull
  public final MaterialCardView progressDialogCard;

  @NonNull
  public final DefaultFontTextView titleTv;

  public ProgressDialogBinding(@NonNull final MaterialCardView rootView,
      @NonNull final DefaultFontTextView bodyTv, @NonNull final ProgressBar progressBar,
      @NonNull final MaterialCardView progressDialogCard,
      @NonNull final DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.progressBar = progressBar;
    this.progressDialogCard = progressDialogCard;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a parent: with a null parent the root gets no layout params from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id lookup happens here. A root that is not a MaterialCardView fails with
      // ClassCastException rather than the missing-view message.
      MaterialCardView progressDialogCard = (MaterialCardView) rootView;

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ProgressDialogBinding((MaterialCardView) rootView, bodyTv, progressBar,
          progressDialogCard, titleTv);
    }
    // For example, a layout lacking progressBar stops at the second lookup. titleTv is then never
    // searched, and the message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
