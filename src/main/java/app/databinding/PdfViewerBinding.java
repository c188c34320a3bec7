/*
 * Wraps the activity_pdf_viewer layout, whose CoordinatorLayout root holds an AppBarLayout,
 * Toolbar, title, ViewPager, PageIndicatorView and ProgressBar. Two inflate overloads build the
 * tree, the shorter one with no parent, and both hand the root to bind. bind resolves the six
 * children by id in a fixed order. It returns a complete binding or throws for the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.rd.PageIndicatorView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager pdfContentViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PageIndicatorView viewPagerIndicator;

  /**
   * Stores the root and the six views unchecked. bind is the path that verifies each view was
   * found.
   */
  public PdfViewerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager pdfContentViewpager, @NonNull ProgressBar progressBar,
      @NonNull CustomFontTextView title, @NonNull Toolbar toolbar,
      @NonNull PageIndicatorView viewPagerIndicator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pdfContentViewpager = pdfContentViewpager;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no parent layout parameters and the
   * addView branch is never reached.
   */
  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // appBar is checked first and viewPagerIndicator last. When several views are absent, the
    // error names the earliest in that sequence.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pdfContentViewpager;
      ViewPager pdfContentViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pdfContentViewpager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      // title is bound as CustomFontTextView. A view with this id of another class throws
      // ClassCastException instead of the missing-id error.
      CustomFontTextView title = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      PageIndicatorView viewPagerIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new PdfViewerBinding((CoordinatorLayout) rootView, appBar, pdfContentViewpager,
          progressBar, title, toolbar, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
