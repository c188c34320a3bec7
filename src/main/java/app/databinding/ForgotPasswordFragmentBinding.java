/*
 * Holds the views of the fragment_forgot_password layout: a body text, a send button, and a
 * credential field with its input layout. inflate creates the tree and bind fills the holder. bind
 * looks up bodyTv, btnSend, credential and credentialLayout by id and throws with the resource
 * name of the first one missing. The root LinearLayout is stored twice, as rootView and as
 * llFields.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DefaultFontTextView bodyTv;

  public final PepperButton btnSend;

  /**
   * Same object as rootView; bind has no separate lookup for it.
   */
  public final LinearLayout llFields;

  public final PepperEditText credential;

  public final PepperTextInputLayout credentialLayout;

  public ForgotPasswordFragmentBinding(LinearLayout rootView,
      DefaultFontTextView bodyTv, PepperButton btnSend,
      LinearLayout llFields, PepperEditText credential,
      PepperTextInputLayout credentialLayout) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.btnSend = btnSend;
    this.llFields = llFields;
    this.credential = credential;
    this.credentialLayout = credentialLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForgotPasswordFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgotPasswordFragmentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.btnSend;
      PepperButton btnSend = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Taken by casting the root, not by id, so this step cannot reach the missing-view path. If
      // the root is not a LinearLayout it throws ClassCastException instead, before credential is
      // looked up.
      LinearLayout llFields = (LinearLayout) rootView;

      id = R.id.credential;
      PepperEditText credential = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (credential == null) {
        break missingId;
      }

      id = R.id.credentialLayout;
      PepperTextInputLayout credentialLayout = (PepperTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (credentialLayout == null) {
        break missingId;
      }

      // llFields fills both the rootView and llFields slots, so getRoot and llFields return the
      // same view.
      return new ForgotPasswordFragmentBinding(llFields, bodyTv, btnSend, llFields,
          credential, credentialLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
