/*
 * Holds the views of the fragment_sign_up layout: a ConstraintLayout root, a ScrollView, six
 * PepperEditText fields each paired with a PepperTextInputLayout, a nested GdprConsentBinding, a
 * submit button and a plain View named submitHelper. inflate creates the tree and hands its root
 * to bind. bind casts the root first, then finds each child by id in field order and wraps the
 * incGdprLayout child with GdprConsentBinding.bind. Any absent id aborts with a
 * NullPointerException naming it. On success, clFields and rootView are one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView; bind takes it from the root instead of from an id.
   */
  public final ConstraintLayout clFields;

  public final ScrollView contentScroll;

  public final PepperEditText credentialEt;

  public final PepperTextInputLayout credentialEtLayout;

  public final PepperEditText firstNameEt;

  public final PepperTextInputLayout firstNameEtLayout;

  /**
   * A nested binding built from the child with id incGdprLayout, stored instead of the raw view.
   */
  public final GdprConsentBinding incGdprLayout;

  public final PepperEditText lastNameEt;

  public final PepperTextInputLayout lastNameEtLayout;

  public final PepperEditText passwordEt;

  public final PepperTextInputLayout passwordEtLayout;

  public final PepperEditText refCodeEt;

  public final PepperTextInputLayout refCodeEtLayout;

  public final PepperEditText repeatPasswordEt;

  public final PepperTextInputLayout repeatPasswordEtLayout;

  public final PepperButton submitBtn;

  public final View submitHelper;

  /**
   * Arguments are positional and several share a type; passwordEt and repeatPasswordEt, for
   * example, are both PepperEditText. Swapping two of them compiles but binds the wrong views, so
   * bind passes them in field order.
   */
  public SignUpFragmentBinding(ConstraintLayout rootView,
      ConstraintLayout clFields, ScrollView contentScroll,
      PepperEditText credentialEt, PepperTextInputLayout credentialEtLayout,
      PepperEditText firstNameEt, PepperTextInputLayout firstNameEtLayout,
      GdprConsentBinding incGdprLayout, PepperEditText lastNameEt,
      PepperTextInputLayout lastNameEtLayout, PepperEditText passwordEt,
      PepperTextInputLayout passwordEtLayout, PepperEditText refCodeEt,
      PepperTextInputLayout refCodeEtLayout, PepperEditText repeatPasswordEt,
      PepperTextInputLayout repeatPasswordEtLayout, PepperButton submitBtn,
      View submitHelper) {
    this.rootView = rootView;
    this.clFields = clFields;
    this.contentScroll = contentScroll;
    this.credentialEt = credentialEt;
    this.credentialEtLayout = credentialEtLayout;
    this.firstNameEt = firstNameEt;
    this.firstNameEtLayout = firstNameEtLayout;
    this.incGdprLayout = incGdprLayout;
    this.lastNameEt = lastNameEt;
    this.lastNameEtLayout = lastNameEtLayout;
    this.passwordEt = passwordEt;
    this.passwordEtLayout = passwordEtLayout;
    this.refCodeEt = refCodeEt;
    this.refCodeEtLayout = refCodeEtLayout;
    this.repeatPasswordEt = repeatPasswordEt;
    this.repeatPasswordEtLayout = repeatPasswordEtLayout;
    this.submitBtn = submitBtn;
    this.submitHelper = submitHelper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SignUpFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With true here, inflate would return the parent
    // instead of the new root, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated holder or throws; it never returns one with null fields.
   */
  public static SignUpFragmentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clFields = (ConstraintLayout) rootView;

      id = R.id.contentScroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.credentialEt;
      PepperEditText credentialEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (credentialEt == null) {
        break missingId;
      }

      id = R.id.credentialEtLayout;
      PepperTextInputLayout credentialEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (credentialEtLayout == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      PepperEditText firstNameEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameEtLayout;
      PepperTextInputLayout firstNameEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEtLayout == null) {
        break missingId;
      }

      id = R.id.incGdprLayout;
      View incGdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (incGdprLayout == null) {
        break missingId;
      }
      // Anything GdprConsentBinding.bind throws leaves this method here, before lastNameEt and
      // later ids are checked.
      GdprConsentBinding binding_incGdprLayout = GdprConsentBinding.bind(incGdprLayout);

      id = R.id.lastNameEt;
      PepperEditText lastNameEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEtLayout;
      PepperTextInputLayout lastNameEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEtLayout == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      PepperEditText passwordEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordEtLayout;
      PepperTextInputLayout passwordEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordEtLayout == null) {
        break missingId;
      }

      id = R.id.refCodeEt;
      PepperEditText refCodeEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (refCodeEt == null) {
        break missingId;
      }

      id = R.id.refCodeEtLayout;
      PepperTextInputLayout refCodeEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (refCodeEtLayout == null) {
        break missingId;
      }

      // Field and layout are checked separately. A layout that keeps repeatPasswordEtLayout but
      // drops repeatPasswordEt still fails, naming repeatPasswordEt.
      id = R.id.repeatPasswordEt;
      PepperEditText repeatPasswordEt = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEt == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEtLayout;
      PepperTextInputLayout repeatPasswordEtLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEtLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      PepperButton submitBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submitHelper;
      View submitHelper = ViewBindings.findChildViewById(rootView, id);
      if (submitHelper == null) {
        break missingId;
      }

      // clFields is passed twice, filling both rootView and clFields.
      return new SignUpFragmentBinding(clFields, clFields, contentScroll,
          credentialEt, credentialEtLayout, firstNameEt, firstNameEtLayout, binding_incGdprLayout,
          lastNameEt, lastNameEtLayout, passwordEt, passwordEtLayout, refCodeEt, refCodeEtLayout,
          repeatPasswordEt, repeatPasswordEtLayout, submitBtn, submitHelper);
    }
    // Example: in a layout missing only refCodeEtLayout, lookups through refCodeEt succeed and id
    // then holds R.id.refCodeEtLayout, so the message ends with id/refCodeEtLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
