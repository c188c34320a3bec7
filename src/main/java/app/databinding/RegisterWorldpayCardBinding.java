/*
 * Wraps a card registration form with separate card number, exp and cvv fields, each a
 * PepperEditText inside its own PepperTextInputLayout. The form also has add, cancel and scan
 * buttons, a ProgressBar, an extra button container and title and explanation labels. bind
 * resolves thirteen children in a fixed order and returns a binding only when every one is found;
 * the first missing id stops the search and is named in the thrown exception. root and container
 * hold the same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class RegisterWorldpayCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PepperButton addCardButton;

  @NonNull
  public final LinearLayout container;

  /**
   * This LinearLayout is found by id among the root's descendants and is distinct from container,
   * which is the root itself.
   */
  @NonNull
  public final LinearLayout additionalButtonsContainer;

  @NonNull
  public final PepperButton cancelButton;

  @NonNull
  public final PepperEditText cardNumberEditText;

  @NonNull
  public final PepperTextInputLayout cardNumberLayout;

  @NonNull
  public final PepperEditText cvvEditText;

  @NonNull
  public final PepperTextInputLayout cvvLayout;

  @NonNull
  public final PepperEditText expEditText;

  @NonNull
  public final PepperTextInputLayout expLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultFontTextView registerCardExplanation;

  @NonNull
  public final PepperButton scanCardButton;

  @NonNull
  public final DefaultFontTextView titleText;

  public RegisterWorldpayCardBinding(@NonNull LinearLayout root,
      @NonNull PepperButton addCardButton, @NonNull LinearLayout container,
      @NonNull LinearLayout additionalButtonsContainer, @NonNull PepperButton cancelButton,
      @NonNull PepperEditText cardNumberEditText,
      @NonNull PepperTextInputLayout cardNumberLayout, @NonNull PepperEditText cvvEditText,
      @NonNull PepperTextInputLayout cvvLayout, @NonNull PepperEditText expEditText,
      @NonNull PepperTextInputLayout expLayout, @NonNull ProgressBar progressBar,
      @NonNull DefaultFontTextView registerCardExplanation, @NonNull PepperButton scanCardButton,
      @NonNull DefaultFontTextView titleText) {
    // Stores the views as given without checking them. bind is the path that null-checks each
    // looked-up view first.
    this.root = root;
    this.addCardButton = addCardButton;
    this.container = container;
    this.additionalButtonsContainer = additionalButtonsContainer;
    this.cancelButton = cancelButton;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberLayout = cardNumberLayout;
    this.cvvEditText = cvvEditText;
    this.cvvLayout = cvvLayout;
    this.expEditText = expEditText;
    this.expLayout = expLayout;
    this.progressBar = progressBar;
    this.registerCardExplanation = registerCardExplanation;
    this.scanCardButton = scanCardButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterWorldpayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root. It is added to the parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_worldpay_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterWorldpayCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. If addCardBtn is found but cardNumberEt and cvvEt are
      // both missing, id stops at R.id.cardNumberEt and cvvEt is never searched.
      id = R.id.addCardBtn;
      PepperButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // The cast happens after the first lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.additionalButtonsContainer;
      LinearLayout additionalButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Each edit text and its input layout have separate ids and are checked separately. A layout
      // that keeps cardNumberEtLay but drops cardNumberEt fails on cardNumberEt.
      id = R.id.cardNumberEt;
      PepperEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberEtLay;
      PepperTextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.cvvEt;
      PepperEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.cvvEtLay;
      PepperTextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.expEt;
      PepperEditText expEditText = ViewBindings.findChildViewById(rootView, id);
      if (expEditText == null) {
        break missingId;
      }

      id = R.id.expEtLay;
      PepperTextInputLayout expLayout = ViewBindings.findChildViewById(rootView, id);
      if (expLayout == null) {
        break missingId;
      }

      // The ProgressBar is required too, and its absence throws like any other missing child.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerCardExplanationTv;
      DefaultFontTextView registerCardExplanation = ViewBindings.findChildViewById(rootView, id);
      if (registerCardExplanation == null) {
        break missingId;
      }

      id = R.id.scanCardBtn;
      PepperButton scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and root and container receive the
      // same view.
      return new RegisterWorldpayCardBinding((LinearLayout) rootView, addCardButton, container,
          additionalButtonsContainer, cancelButton, cardNumberEditText, cardNumberLayout,
          cvvEditText, cvvLayout, expEditText, expLayout, progressBar, registerCardExplanation,
          scanCardButton, titleText);
    }
    // getResourceName turns the stored int id into its package:id/entry name for the message,
    // which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
