/*
 * Collects the views of a sign-up form layout: three MaterialCardView containers, a referral text
 * field with its input layout and title, a submit button, and a plain View named submitHelper. It
 * also holds two nested bindings built from child views. bind resolves every child by id in field
 * order. For datePickerInc and incGdprLayout it finds the child view and hands it to
 * BirthdayPickerBinding.bind or GdprConsentBinding.bind, storing the returned binding instead of
 * the raw view. Any id not found stops binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoogleSignUpFormFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView datePickerContainer;

  /**
   * Holds a BirthdayPickerBinding built from the child view with id datePickerInc, not the view
   * itself.
   */
  public final BirthdayPickerBinding datePickerInc;

  public final MaterialCardView gdprContainer;

  public final GdprConsentBinding incGdprLayout;

  public final MaterialCardView referralContainer;

  public final PepperEditText referralEt;

  public final PepperTextInputLayout referralEtLay;

  public final DefaultFontTextView referralTitleTv;

  public final PepperButton submitBtn;

  public final View submitHelper;

  public GoogleSignUpFormFragmentBinding(ConstraintLayout rootView,
      MaterialCardView datePickerContainer, BirthdayPickerBinding datePickerInc,
      MaterialCardView gdprContainer, GdprConsentBinding incGdprLayout,
      MaterialCardView referralContainer, PepperEditText referralEt,
      PepperTextInputLayout referralEtLay,
      DefaultFontTextView referralTitleTv, PepperButton submitBtn,
      View submitHelper) {
    this.rootView = rootView;
    this.datePickerContainer = datePickerContainer;
    this.datePickerInc = datePickerInc;
    this.gdprContainer = gdprContainer;
    this.incGdprLayout = incGdprLayout;
    this.referralContainer = referralContainer;
    this.referralEt = referralEt;
    this.referralEtLay = referralEtLay;
    this.referralTitleTv = referralTitleTv;
    this.submitBtn = submitBtn;
    this.submitHelper = submitHelper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GoogleSignUpFormFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_google_sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several ids are missing, only the first in this order, datePickerContainer through
   * submitHelper, is reported.
   */
  public static GoogleSignUpFormFragmentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.datePickerContainer;
      MaterialCardView datePickerContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (datePickerContainer == null) {
        break missingId;
      }

      id = R.id.datePickerInc;
      // Looked up as a plain View because it is only passed on to the nested bind. The null check
      // comes first so the nested bind never receives null.
      View datePickerInc = ViewBindings.findChildViewById(rootView, id);
      if (datePickerInc == null) {
        break missingId;
      }
      // This runs in the middle of the lookup sequence, so anything BirthdayPickerBinding.bind
      // throws leaves this method before gdprContainer is checked.
      BirthdayPickerBinding binding_datePickerInc = BirthdayPickerBinding.bind(datePickerInc);

      id = R.id.gdprContainer;
      MaterialCardView gdprContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (gdprContainer == null) {
        break missingId;
      }

      id = R.id.incGdprLayout;
      View incGdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (incGdprLayout == null) {
        break missingId;
      }
      // Same pattern as datePickerInc: find by id, check for null, then wrap in
      // GdprConsentBinding.
      GdprConsentBinding binding_incGdprLayout = GdprConsentBinding.bind(incGdprLayout);

      id = R.id.referralContainer;
      MaterialCardView referralContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (referralContainer == null) {
        break missingId;
      }

      id = R.id.referralEt;
      PepperEditText referralEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (referralEt == null) {
        break missingId;
      }

      id = R.id.referralEtLay;
      PepperTextInputLayout referralEtLay = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (referralEtLay == null) {
        break missingId;
      }

      id = R.id.referralTitleTv;
      DefaultFontTextView referralTitleTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (referralTitleTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      PepperButton submitBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // submitHelper is kept as a plain View but is required like the others, so a layout without
      // it cannot be bound.
      id = R.id.submitHelper;
      View submitHelper = ViewBindings.findChildViewById(rootView, id);
      if (submitHelper == null) {
        break missingId;
      }

      // The root cast happens last, after every child and both nested bindings exist.
      return new GoogleSignUpFormFragmentBinding((ConstraintLayout) rootView, datePickerContainer,
          binding_datePickerInc, gdprContainer, binding_incGdprLayout, referralContainer,
          referralEt, referralEtLay, referralTitleTv, submitBtn, submitHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
