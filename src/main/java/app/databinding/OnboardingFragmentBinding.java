/*
 * Binds an onboarding screen whose LinearLayout root holds a controls card, a Google sign-in
 * button, sign-in and sign-up buttons and a skip button. inflate builds the layout and calls bind.
 * bind looks up five children by id and also stores the root a second time as linearLayout. It
 * returns the binding, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperGoogleSignInButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView controls;

  @NonNull
  public final PepperGoogleSignInButton googleSignInBtn;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PepperButton signIn;

  @NonNull
  public final PepperButton signUp;

  @NonNull
  public final PepperButton skipBtn;

  public OnboardingFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialCardView controls,
      @NonNull final PepperGoogleSignInButton googleSignInBtn,
      @NonNull final LinearLayout linearLayout, @NonNull final PepperButton signIn,
      @NonNull final PepperButton signUp, @NonNull final PepperButton skipBtn) {
    this.rootView = rootView;
    this.controls = controls;
    this.googleSignInBtn = googleSignInBtn;
    this.linearLayout = linearLayout;
    this.signIn = signIn;
    this.signUp = signUp;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with layout params from parent. The addView below attaches
    // it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.controls;
      MaterialCardView controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.googleSignInBtn;
      PepperGoogleSignInButton googleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInBtn == null) {
        break missingId;
      }

      // This step sits among the lookups but does no id search. id keeps the googleSignInBtn
      // value, and the next assignment replaces it before it could be reported.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.signIn;
      PepperButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUp;
      PepperButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      PepperButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      return new OnboardingFragmentBinding((LinearLayout) rootView, controls, googleSignInBtn,
          linearLayout, signIn, signUp, skipBtn);
    }
    // For example, a layout missing skipBtn passes the first four lookups, fails at the last one,
    // and gets a message ending in id/skipBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
