/*
 * Holds direct references to the views of the fragment_about layout, so callers do not repeat
 * lookups. inflate builds the layout from R.layout.fragment_about, optionally adds it to a parent,
 * and hands the root to bind. bind finds the eleven required child views by ID and passes them to
 * the constructor, or throws if any one is absent. Every field is final and set once, so each
 * holder keeps the same references for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

/**
 * Implements ViewBinding, so code written against that interface reaches the top-level
 * LinearLayout through getRoot.
 */
public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView controlsContainer;

  @NonNull
  public final DefaultFontTextView copyrightTv;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final DefaultFontTextView faqTv;

  @NonNull
  public final DefaultFontTextView getInTouchTv;

  @NonNull
  public final TextView markdownView;

  @NonNull
  public final DefaultFontTextView privacyTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultFontTextView termsTv;

  @NonNull
  public final DefaultFontTextView versionTv;

  public AboutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView controlsContainer, @NonNull DefaultFontTextView copyrightTv,
      @NonNull View divider1, @NonNull View divider2, @NonNull DefaultFontTextView faqTv,
      @NonNull DefaultFontTextView getInTouchTv, @NonNull TextView markdownView,
      @NonNull DefaultFontTextView privacyTv, @NonNull ProgressBar progressBar,
      @NonNull DefaultFontTextView termsTv, @NonNull DefaultFontTextView versionTv) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.copyrightTv = copyrightTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.faqTv = faqTv;
    this.getInTouchTv = getInTouchTv;
    this.markdownView = markdownView;
    this.privacyTv = privacyTv;
    this.progressBar = progressBar;
    this.termsTv = termsTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout parameters, and the explicit addView below does the attaching. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.controlsContainer;
      MaterialCardView controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.copyrightTv;
      DefaultFontTextView copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.faqTv;
      DefaultFontTextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.getInTouchTv;
      DefaultFontTextView getInTouchTv = ViewBindings.findChildViewById(rootView, id);
      if (getInTouchTv == null) {
        break missingId;
      }

      id = R.id.markdownView;
      TextView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      DefaultFontTextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.termsTv;
      DefaultFontTextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      DefaultFontTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the bound root to be a
      // LinearLayout; any other view type fails with ClassCastException.
      return new AboutFragmentBinding((LinearLayout) rootView, controlsContainer, copyrightTv,
          divider1, divider2, faqTv, getInTouchTv, markdownView, privacyTv, progressBar, termsTv,
          versionTv);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
