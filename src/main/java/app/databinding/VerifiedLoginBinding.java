/*
 * Binds the fragment_verified_login layout. inflate builds it, and bind resolves six child views
 * by id and then treats the root LinearLayout itself as contentLayout. A missing child makes bind
 * throw with that child's resource name; otherwise the binding exposes seven fields plus root.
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

public final class VerifiedLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final PepperEditText codeEt;

  @NonNull
  public final PepperTextInputLayout codeEtLayout;

  /**
   * Refers to the same object as root, because bind passes rootView for both. A change made
   * through either field affects the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PepperButton loginBtn;

  @NonNull
  public final PepperEditText passwordEt;

  @NonNull
  public final PepperTextInputLayout passwordEtLayout;

  /**
   * Assigns the arguments without checks. Passing two different LinearLayouts for rootView and
   * contentLayout here would break the sameness that bind sets up.
   */
  public VerifiedLoginBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView bodyTv,
      @NonNull PepperEditText codeEt, @NonNull PepperTextInputLayout codeEtLayout,
      @NonNull LinearLayout contentLayout, @NonNull PepperButton loginBtn,
      @NonNull PepperEditText passwordEt, @NonNull PepperTextInputLayout passwordEtLayout) {
    this.root = rootView;
    this.bodyTv = bodyTv;
    this.codeEt = codeEt;
    this.codeEtLayout = codeEtLayout;
    this.contentLayout = contentLayout;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.passwordEtLayout = passwordEtLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerifiedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verified_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedLoginBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Lookups run bodyTv, codeEt, codeEtLayout, loginBtn, passwordEt, passwordEtLayout. The first
    // null breaks out, so only that id reaches the error.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.codeEt;
      PepperEditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeEtLayout;
      PepperTextInputLayout codeEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeEtLayout == null) {
        break missingId;
      }

      // contentLayout is the root view itself, so it is taken by cast instead of a lookup.
      // findChildViewById searches only descendants and would not find the root. id is left
      // unchanged, and each later lookup sets its own id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.loginBtn;
      PepperButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      PepperEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordEtLayout;
      PepperTextInputLayout passwordEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEtLayout == null) {
        break missingId;
      }

      // rootView goes in twice, once as root and once, through the earlier cast, as contentLayout.
      return new VerifiedLoginBinding((LinearLayout) rootView, bodyTv, codeEt, codeEtLayout,
          contentLayout, loginBtn, passwordEt, passwordEtLayout);
    }
    // Reached only by a break. The resource name ends in the entry of the failed id, for example
    // id/passwordEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
