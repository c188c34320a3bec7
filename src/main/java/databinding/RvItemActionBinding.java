/*
 * Wraps an inflated rv_item_action row and holds typed references to its root and five child
 * views. inflate creates the row and passes it to bind, which looks up each child by id and either
 * builds the binding or throws when one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of R.layout.rv_item_action under the name the activity list's adapter uses; binds the same
 * ids as app.databinding.ActionItemBinding.
 */
public final class RvItemActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultFontTextView actionDescription;

  @NonNull
  public final IconTextView actionImage;

  @NonNull
  public final DefaultFontTextView actionTitle;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final View topDivider;

  public RvItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultFontTextView actionDescription, @NonNull IconTextView actionImage,
      @NonNull DefaultFontTextView actionTitle, @NonNull AppCompatImageView rightArrow,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.actionDescription = actionDescription;
    this.actionImage = actionImage;
    this.actionTitle = actionTitle;
    this.rightArrow = rightArrow;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the row itself, not the parent. Attaching
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemActionBinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so on a break it holds the first id not found. For
    // example, a row without rightArrow reports R.id.rightArrow even though the three views before
    // it were found.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view, so the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.actionDescription;
      DefaultFontTextView actionDescription = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      id = R.id.actionImage;
      IconTextView actionImage = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      DefaultFontTextView actionTitle = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new RvItemActionBinding((ConstraintLayout) rootView, actionDescription, actionImage,
          actionTitle, rightArrow, topDivider);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
