/*
 * Binds a user-details form rooted in a CoordinatorLayout. It has first name, last name and
 * birthday inputs, each paired with its input layout, plus a submit button, an
 * add-secondary-credential button and a text view used for account deletion. inflate builds
 * R.layout.fragment_user_details and calls bind, which resolves all nine children in a fixed order
 * and builds the binding only if every one is found. Each edit text and its layout are separate
 * fields, so the input value and the layout-level state are reached through different references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class FragmentUserDetailsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final PepperButton addSecondaryCredentialBtn;

  public final PepperEditText birthdayEt;

  public final PepperTextInputLayout birthdayEtLay;

  /**
   * This field is typed as DefaultFontTextView, not PepperButton, so only the API of that text
   * view type is available on it without a cast.
   */
  public final DefaultFontTextView deleteAccountBtn;

  public final PepperEditText firstNameEt;

  public final PepperTextInputLayout firstNameEtLay;

  public final PepperEditText lastNameEt;

  public final PepperTextInputLayout lastNameEtLay;

  public final PepperButton submit;

  public FragmentUserDetailsBinding(CoordinatorLayout rootView,
      PepperButton addSecondaryCredentialBtn, PepperEditText birthdayEt,
      PepperTextInputLayout birthdayEtLay, DefaultFontTextView deleteAccountBtn,
      PepperEditText firstNameEt, PepperTextInputLayout firstNameEtLay,
      PepperEditText lastNameEt, PepperTextInputLayout lastNameEtLay,
      PepperButton submit) {
    this.rootView = rootView;
    this.addSecondaryCredentialBtn = addSecondaryCredentialBtn;
    this.birthdayEt = birthdayEt;
    this.birthdayEtLay = birthdayEtLay;
    this.deleteAccountBtn = deleteAccountBtn;
    this.firstNameEt = firstNameEt;
    this.firstNameEtLay = firstNameEtLay;
    this.lastNameEt = lastNameEt;
    this.lastNameEtLay = lastNameEtLay;
    this.submit = submit;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentUserDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.addSecondaryCredentialBtn;
      PepperButton addSecondaryCredentialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSecondaryCredentialBtn == null) {
        break missingId;
      }

      // Each input is looked up before its layout, so when both birthdayEt and birthdayEtLay are
      // absent, birthdayEt is the one reported.
      id = R.id.birthdayEt;
      PepperEditText birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthdayEtLay;
      PepperTextInputLayout birthdayEtLay = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEtLay == null) {
        break missingId;
      }

      id = R.id.deleteAccountBtn;
      DefaultFontTextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      PepperEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameEtLay;
      PepperTextInputLayout firstNameEtLay = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEtLay == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      PepperEditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEtLay;
      PepperTextInputLayout lastNameEtLay = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEtLay == null) {
        break missingId;
      }

      id = R.id.submit;
      PepperButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as firstNameEt and lastNameEt, would still compile but bind the wrong views.
      return new FragmentUserDetailsBinding((CoordinatorLayout) rootView,
          addSecondaryCredentialBtn, birthdayEt, birthdayEtLay, deleteAccountBtn, firstNameEt,
          firstNameEtLay, lastNameEt, lastNameEtLay, submit);
    }
    // This line is reached only through a break, so id always holds an id whose lookup failed.
    // getResourceName throws Resources.NotFoundException if the root's resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
