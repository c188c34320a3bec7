/*
 * Provides the views of dialog_start_order_input. Its FrameLayout root holds titleTv, two
 * PepperEditText fields each paired with a PepperTextInputLayout, inputLayoutsDividerTv, a done
 * button, a progress bar and a content container. inflate creates the layout and calls bind. bind
 * searches for the nine children in order and either builds an immutable holder or throws naming
 * the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class StartOrderInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperEditText checkNumberEt;

  @NonNull
  public final PepperTextInputLayout checkNumberLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PepperButton doneBtn;

  @NonNull
  public final DefaultFontTextView inputLayoutsDividerTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PepperEditText tableNumberEt;

  @NonNull
  public final PepperTextInputLayout tableNumberLayout;

  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * The pairs tableNumberEt/tableNumberLayout and checkNumberEt/checkNumberLayout share types, so
   * swapping arguments in bind's call would still compile. Keep this order in step with that call.
   */
  public StartOrderInputBinding(@NonNull FrameLayout rootView,
      @NonNull PepperEditText checkNumberEt, @NonNull PepperTextInputLayout checkNumberLayout,
      @NonNull LinearLayout contentContainer, @NonNull PepperButton doneBtn,
      @NonNull DefaultFontTextView inputLayoutsDividerTv, @NonNull ProgressBar progressBar,
      @NonNull PepperEditText tableNumberEt, @NonNull PepperTextInputLayout tableNumberLayout,
      @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.checkNumberEt = checkNumberEt;
    this.checkNumberLayout = checkNumberLayout;
    this.contentContainer = contentContainer;
    this.doneBtn = doneBtn;
    this.inputLayoutsDividerTv = inputLayoutsDividerTv;
    this.progressBar = progressBar;
    this.tableNumberEt = tableNumberEt;
    this.tableNumberLayout = tableNumberLayout;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, typed more narrowly than View for
   * callers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartOrderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the root is added by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_start_order_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartOrderInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups run from checkNumberEt to titleTv, and each sets id first. So a layout missing
    // both doneBtn and titleTv reports only doneBtn, because the break at doneBtn skips the
    // remaining searches.
    missingId: {
      id = R.id.checkNumberEt;
      PepperEditText checkNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberEt == null) {
        break missingId;
      }

      id = R.id.checkNumberLayout;
      PepperTextInputLayout checkNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      PepperButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.inputLayoutsDividerTv;
      DefaultFontTextView inputLayoutsDividerTv = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutsDividerTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tableNumberEt;
      PepperEditText tableNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberEt == null) {
        break missingId;
      }

      id = R.id.tableNumberLayout;
      PepperTextInputLayout tableNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all nine views were found. The cast requires a FrameLayout root.
      return new StartOrderInputBinding((FrameLayout) rootView, checkNumberEt, checkNumberLayout,
          contentContainer, doneBtn, inputLayoutsDividerTv, progressBar, tableNumberEt,
          tableNumberLayout, titleTv);
    }
    // Resolves the integer still held in id to its resource name for the exception text. A
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
