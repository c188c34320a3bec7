/*
 * Wraps the reset-password layout, whose root is a scroll view holding a body text, a
 * confirmation-code input and a password input, each inside its own input layout, and a submit
 * button. inflate inflates the layout unattached and passes the root to bind. bind looks up the
 * six required children in order and builds a holder, or throws naming the first missing id. The
 * root is exposed twice, as rootView and scrollView, and both point to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultFontTextView bodyText;

  @NonNull
  public final PepperEditText confirmationCodeEdit;

  @NonNull
  public final PepperTextInputLayout confirmationCodeLayout;

  /**
   * Same object as rootView; bind assigns it from the root itself rather than from a lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PepperEditText passwordEdit;

  @NonNull
  public final PepperTextInputLayout passwordLayout;

  @NonNull
  public final PepperButton submitButton;

  public ResetPasswordBinding(@NonNull ScrollView rootView, @NonNull DefaultFontTextView bodyText,
      @NonNull PepperEditText confirmationCodeEdit,
      @NonNull PepperTextInputLayout confirmationCodeLayout, @NonNull ScrollView scrollView,
      @NonNull PepperEditText passwordEdit, @NonNull PepperTextInputLayout passwordLayout,
      @NonNull PepperButton submitButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.confirmationCodeEdit = confirmationCodeEdit;
    this.confirmationCodeLayout = confirmationCodeLayout;
    this.scrollView = scrollView;
    this.passwordEdit = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from parent; attaching
    // happens below only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup records its id first, and the first null result jumps past the constructor call
    // to the throw with that id.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.confirmationCode;
      PepperEditText confirmationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeEdit == null) {
        break missingId;
      }

      id = R.id.confirmationCodeLayout;
      PepperTextInputLayout confirmationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeLayout == null) {
        break missingId;
      }

      // The root itself is used here with no id lookup, so id is not updated and the scroll view
      // can never be reported missing. A root that is not a ScrollView fails this cast with
      // ClassCastException before the password fields are searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.password;
      PepperEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      PepperTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ResetPasswordBinding((ScrollView) rootView, bodyText, confirmationCodeEdit,
          confirmationCodeLayout, scrollView, passwordEdit, passwordLayout, submitButton);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
