/*
 * Binds a sign-in layout: a linear layout root holding a credential field and a password field
 * with their input layouts, a forgot-password text and a sign-in button. inflate turns the layout
 * resource into a view tree and passes it to bind, which checks six child IDs in alphabetical
 * order and builds the binding only when all are found. Unlike the other views, container needs no
 * lookup: it is the root itself, so root and container always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/fragment_login.xml.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Set from the same rootView as container, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The root layout itself.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The view with ID credential.
   */
  @NonNull
  public final PepperEditText credential;

  /**
   * The view with ID credentialLayout.
   */
  @NonNull
  public final PepperTextInputLayout credentialLayout;

  /**
   * The view with ID forgotPassword.
   */
  @NonNull
  public final DefaultFontTextView forgotPassword;

  /**
   * The view with ID password.
   */
  @NonNull
  public final PepperEditText password;

  /**
   * The view with ID passwordLayout.
   */
  @NonNull
  public final PepperTextInputLayout passwordLayout;

  /**
   * The view with ID signIn.
   */
  @NonNull
  public final PepperButton signIn;

  /**
   * Takes root and container as separate parameters although bind passes the same view for both;
   * it stores its arguments unchecked.
   */
  public LoginFragmentBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull PepperEditText credential, @NonNull PepperTextInputLayout credentialLayout,
      @NonNull DefaultFontTextView forgotPassword, @NonNull PepperEditText password,
      @NonNull PepperTextInputLayout passwordLayout, @NonNull PepperButton signIn) {
    this.root = root;
    this.container = container;
    this.credential = credential;
    this.credentialLayout = credentialLayout;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's root rather than parent; parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a linear layout fails with
      // ClassCastException even when every child is present.
      LinearLayout container = (LinearLayout) rootView;

      // id is updated before each search so that, for example, a missing password field leaves id
      // equal to R.id.password when the block is left.
      id = R.id.credential;
      PepperEditText credential = ViewBindings.findChildViewById(rootView, id);
      if (credential == null) {
        break missingId;
      }

      id = R.id.credentialLayout;
      PepperTextInputLayout credentialLayout = ViewBindings.findChildViewById(rootView, id);
      if (credentialLayout == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      DefaultFontTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password;
      PepperEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      PepperTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.signIn;
      PepperButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      return new LoginFragmentBinding((LinearLayout) rootView, container, credential,
          credentialLayout, forgotPassword, password, passwordLayout, signIn);
    }
    // Runs only after a break; the resource name of the first missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
