/*
 * Binds a sign-up screen with a body text, a continue button and two credential entry fields, each
 * paired with an input layout. bind checks the body text, then the button, then each field
 * followed by its layout, and stops at the first one missing. The root view is stored twice, as
 * root and as rootContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class SignUpSecondaryCredentialBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final DefaultFontTextView bodyTv;

  /**
   * Same object as root, since bind assigns rootView to both; changes made through either field
   * affect one LinearLayout.
   */
  public final LinearLayout rootContainer;

  public final PepperButton continueBtn;

  public final PepperEditText credentialEt;

  public final PepperTextInputLayout credentialEtLayout;

  public final PepperEditText repeatCredentialEt;

  public final PepperTextInputLayout repeatCredentialEtLayout;

  /**
   * Eight parameters; bind passes rootContainer as both the first and third, and the two
   * PepperEditText and two PepperTextInputLayout parameters share types, so their order must match
   * the fields to avoid crossing the two entry fields.
   */
  public SignUpSecondaryCredentialBinding(LinearLayout root,
      DefaultFontTextView bodyTv, LinearLayout rootContainer,
      PepperButton continueBtn, PepperEditText credentialEt,
      PepperTextInputLayout credentialEtLayout,
      PepperEditText repeatCredentialEt,
      PepperTextInputLayout repeatCredentialEtLayout) {
    this.root = root;
    this.bodyTv = bodyTv;
    this.rootContainer = rootContainer;
    this.continueBtn = continueBtn;
    this.credentialEt = credentialEt;
    this.credentialEtLayout = credentialEtLayout;
    this.repeatCredentialEt = repeatCredentialEt;
    this.repeatCredentialEtLayout = repeatCredentialEtLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SignUpSecondaryCredentialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since attaching is done by addView
    // after inflating with attach false.
    View root = inflater.inflate(R.layout.fragment_sign_up_secondary_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignUpSecondaryCredentialBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so this step cannot break out with a missing ID
      // and instead throws ClassCastException if the root is not a LinearLayout, before
      // continueBtn is searched.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.continueBtn;
      PepperButton continueBtn = (PepperButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.credentialEt;
      PepperEditText credentialEt = (PepperEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (credentialEt == null) {
        break missingId;
      }

      id = R.id.credentialEtLayout;
      PepperTextInputLayout credentialEtLayout = (PepperTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (credentialEtLayout == null) {
        break missingId;
      }

      // Example: with bodyTv, continueBtn, credentialEt and credentialEtLayout all present but
      // repeatCredentialEt absent, the break leaves id as R.id.repeatCredentialEt and the message
      // names that field; repeatCredentialEtLayout is never checked.
      id = R.id.repeatCredentialEt;
      PepperEditText repeatCredentialEt = (PepperEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (repeatCredentialEt == null) {
        break missingId;
      }

      id = R.id.repeatCredentialEtLayout;
      PepperTextInputLayout repeatCredentialEtLayout = (PepperTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (repeatCredentialEtLayout == null) {
        break missingId;
      }

      return new SignUpSecondaryCredentialBinding(rootContainer, bodyTv, rootContainer,
          continueBtn, credentialEt, credentialEtLayout, repeatCredentialEt,
          repeatCredentialEtLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
