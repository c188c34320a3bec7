/*
 * Onboarding screen offering sign-in, sign-up, Google sign-in and skip, with buttons shown or
 * hidden according to tenant settings. setupViews styles the controls and wires each button.
 * Sign-in, sign-up and skip record an analytics event. Google sign-in and sign-up go through the
 * presenter, which later calls back through the OnboardingView methods, while sign-in and skip
 * navigate directly. The controls card slides in on resume and out on pause, and the tenant
 * settings and permissions manager are set by member injection.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentManager;

import app.core.AnalyticsTracker;
import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.databinding.OnboardingFragmentBinding;
import app.util2.KeyboardUtils;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperGoogleSignInButton;
import com.theporter.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment extends HiltBaseFragment<OnboardingView, OnboardingPresenter, OnboardingFragmentBinding> implements OnboardingView {
  /**
   * Shared factory; its constructor argument is ignored.
   */
  public static final Factory factory = new Factory(null);

  public final String fragmentName = "fragOnboarding";

  /**
   * getViewContract returns this reference, so the fragment acts as its own OnboardingView.
   */
  public final OnboardingFragment self = this;

  public String emptyState;

  /**
   * Set by OnboardingMembersInjector during inject and null until then.
   */
  public PermissionsManager permissionsManager;
  public TenantSettingsRepository configDataManager;

  @Override
  public void setupViews() {
    getPresenter().onInit();
    OnboardingFragmentBinding binding = getBinding();

    getUiDecorator().applyCardStyle(binding.controls);
    getUiDecorator().applyButtonStyle(binding.signIn);
    getUiDecorator().applyButtonStyle(binding.signUp);
    getUiDecorator().applyCardStyle(binding.googleSignInBtn);
    getUiDecorator().applySecondaryButtonStyle(binding.skipBtn);
    updateButtonVisibility();

    PepperGoogleSignInButton pepperGoogleSignInButton = binding.googleSignInBtn;
    Intrinsics.checkNotNullExpressionValue(pepperGoogleSignInButton, "googleSignInBtn");
    // The Google button shows only when the setting equals Boolean true, so false and null both
    // hide it.
    ViewUtilsKt.setVisible(pepperGoogleSignInButton, Intrinsics.areEqual(getConfigDataManager().getGoogleSsoEnabled(), (Object) true));
    binding.googleSignInBtn.setOnClickListener(view -> onGoogleSignInClicked$lambda$6(this, view));
    binding.signUp.setOnClickListener(view -> onSignUpClicked$lambda$8(this, view));
    binding.signIn.setOnClickListener(view -> onSignInClicked$lambda$10(this, view));
    binding.skipBtn.setOnClickListener(view -> onSkipClicked$lambda$12(this, view));
  }

  public final void signUp() {
    AnalyticsTracker.INSTANCE.trackOnboardingUserSignUpTapped();
    getPresenter().signUp();
  }

  public final void close() {
    // Passes the host activity's launch extras, which may be null, to startMainActivity.
    // requireActivity throws IllegalStateException when the fragment is not attached.
    getNavigationCallback().startMainActivity(requireActivity().getIntent().getExtras());
  }

  public final void signIn() {
    AnalyticsTracker.INSTANCE.trackOnboardingUserLogInTapped();
    // Unlike sign-up, sign-in bypasses the presenter and opens the login screen at once.
    getNavigationCallback().showLoginScreen();
  }

  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, OnboardingFragmentBinding> getBindingInflater() {
    return BindingInflater.instance;
  }

  @Override
  public String getScreenName() {
    return this.fragmentName;
  }

  /**
   * Called by SignUpAction from the presenter's signUp, and opens sign-up through the navigation
   * callback.
   */
  @Override
  public void showSignUpScreen() {
    getNavigationCallback().startSignUp();
  }

  public final TenantSettingsRepository getConfigDataManager() {
    TenantSettingsRepository configDataManager = this.configDataManager;
    // Reading the setting before injection throws UninitializedPropertyAccessException rather than
    // returning null.
    if (configDataManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
    }
    return configDataManager;
  }

  @Override
  public String getTitleKey() {
    return this.emptyState;
  }

  public final void skip() {
    // Skip records its own event and then leaves onboarding the same way close does, to the main
    // activity.
    AnalyticsTracker.INSTANCE.trackOnboardingUserSkippedAuth();
    close();
  }

  @Override
  public void showErrorMessage(String str) {
    Intrinsics.checkNotNullParameter(str, "message");
    KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
    // The dialog title is always the generic login-error string, and the caller's text becomes the
    // body.
    String string = getString(R.string.error_login);
    FragmentManager childFragmentManager = getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
    keyboardUtils.showMessageDialog(string, str, childFragmentManager);
  }

  public final void updateButtonVisibility() {
    // Sign-in and sign-up share one flag: both show if email or phone identity auth is on. E.g.
    // email off and phone on shows both, while both off hides both.
    boolean shouldShowSignIn = getConfigDataManager().isIdentityEmailAuthEnabled() || getConfigDataManager().isIdentityPhoneAuthEnabled();
    PepperButton pepperButton = getBinding().signIn;
    Intrinsics.checkNotNullExpressionValue(pepperButton, "binding.signIn");
    ViewUtilsKt.setVisible(pepperButton, shouldShowSignIn);
    PepperButton pepperButton2 = getBinding().signUp;
    Intrinsics.checkNotNullExpressionValue(pepperButton2, "binding.signUp");
    ViewUtilsKt.setVisible(pepperButton2, shouldShowSignIn);
  }

  public static final void showControls$lambda$0(OnboardingFragment onboardingFragment) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    MaterialCardView materialCardView = onboardingFragment.getBinding().controls;
    Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.controls");
    ViewUtilsKt.setVisible(materialCardView, true);
    // The card starts one full height below its resting place and slides to 0 over 300 ms. It is
    // made visible first so the motion can be seen.
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(onboardingFragment.getBinding().controls, "translationY", new float[]{onboardingFragment.getBinding().controls.getHeight(), 0.0f});
    ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
    ofFloat.setDuration(300);
    ofFloat.start();
  }

  public static final void hideControls$lambda$2(OnboardingFragment onboardingFragment) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    // The reverse slide moves the card from 0 down by its own height in 300 ms. Visibility is
    // cleared only at the end, so the slide stays visible.
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(onboardingFragment.getBinding().controls, "translationY", new float[]{0.0f, onboardingFragment.getBinding().controls.getHeight()});
    ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
    ofFloat.setDuration(300);
    Intrinsics.checkNotNullExpressionValue(ofFloat, "translationAnimator");
    ofFloat.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The view may be gone by the time the animation ends, so the card is hidden only while
        // the binding is still ready.
        if (OnboardingFragment.access$isAttachedToView(onboardingFragment)) {
          MaterialCardView materialCardView = OnboardingFragment.access$getBinding(onboardingFragment).controls;
          Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.controls");
          ViewUtilsKt.setVisible(materialCardView, false);
        }
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
      }

      @Override
      public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
      }
    });
    ofFloat.start();
  }

  public static final void onGoogleSignInClicked$lambda$6(OnboardingFragment onboardingFragment, View view) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    onboardingFragment.startGoogleSignIn();
  }

  public final void startGoogleSignIn() {
    getPresenter().signInWithGoogle();
  }

  public static final void onSignUpClicked$lambda$8(OnboardingFragment onboardingFragment, View view) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    onboardingFragment.signUp();
  }

  public static final void onSignInClicked$lambda$10(OnboardingFragment onboardingFragment, View view) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    onboardingFragment.signIn();
  }

  public static final void onSkipClicked$lambda$12(OnboardingFragment onboardingFragment, View view) {
    Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
    onboardingFragment.skip();
  }

  @Override
  public OnboardingFragment getViewContract() {
    return this.self;
  }

  @Override
  public void onLoginSuccess() {
    // With no host activity the success is dropped and nothing navigates.
    Activity activity = getActivity();
    if (activity != null) {
      getNavigationCallback().startBootActivity(activity.getIntent().getExtras());
    }
  }

  public final void animateControlsIn() {
    MaterialCardView materialCardView = getBinding().controls;
    Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.controls");
    // The slide starts only when the card is hidden, so a repeated resume does not replay it.
    // Posting runs it on the card's message queue after the current work, rather than inside
    // onResume.
    if (!ViewUtilsKt.isVisible(materialCardView)) {
      getBinding().controls.post(() -> showControls$lambda$0(this));
    }
  }

  public final void animateControlsOut() {
    MaterialCardView materialCardView = getBinding().controls;
    Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.controls");
    // Mirror check: only a visible card is slid out.
    if (ViewUtilsKt.isVisible(materialCardView)) {
      getBinding().controls.post(() -> hideControls$lambda$2(this));
    }
  }

  @Override
  public void onNewUserRequired() {
    // Reached through NewUserAction after a 201 login response.
    getNavigationCallback().showGoogleSignUpConfirmation();
  }

  @Override
  public void onPause() {
    super.onPause();
    animateControlsOut();
  }

  @Override
  public void onResume() {
    super.onResume();
    animateControlsIn();
  }

  public static final OnboardingFragmentBinding access$getBinding(OnboardingFragment onboardingFragment) {
    return onboardingFragment.getBinding();
  }

  public static final boolean access$isAttachedToView(OnboardingFragment onboardingFragment) {
    return onboardingFragment.isBindingReady();
  }

  /**
   * newInstance returns a new fragment with no arguments each time.
   */
  public static final class Factory {
    public Factory() {}

    /**
     * The marker is ignored; the static factory field is built through this with null.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final OnboardingFragment newInstance() {
      return new OnboardingFragment();
    }
  }
}
