/*
 * Runs a multi-step sign-up flow by swapping one fragment per step into a single container as the
 * presenter emits steps. initViews subscribes to the presenter's step stream, and each emitted
 * step goes through showStep. showStep picks the fragment, chooses slide directions by comparing
 * the step's code with the last one, and updates the up button. The restored flag set in onCreate
 * and the currentStep field are the state shared between the lifecycle callbacks and showStep. A
 * pending credential can arrive in the start intent and is handed to the presenter on a fresh
 * launch, and presenter state is saved and restored with the activity's bundle.
 */
package com.elnono.tenants.tenantname.features.auth.sign_up.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activation.ActivationFragment;
import app.base3.BasePresenterFragment;
import app.signup.credential.SignUpSecondaryCredentialFragment;
import app.databinding.SignUpActivityBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.dob.EnterDobFragment;
import app.signup.SignUpFormFragment;
import app.util2.KeyboardUtils;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.theporter.app.R;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

import signup.BaseSignUpActivity;
import signup.SignUpPresenter;
import signup.SignUpStep;
import signup.SignUpView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.viewbinding.ViewBinding;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * SignUp flow activity
 */
public final class SignUpActivity extends BaseSignUpActivity<SignUpView, SignUpPresenter, SignUpActivityBinding>
    implements SignUpView {
  /**
   * Shared entry point whose start method builds the launch intent for this screen.
   */
  public static final SignUpActivity.Companion Companion = new SignUpActivity.Companion(null);
  public final SignUpActivity self = this;
  public final int fragmentContainerId = R.id.fragmentContainer;
  public final String screenName = "SignUpActivity";
  /**
   * The raw cast lets the untyped inflater singleton fill this generically typed field; invoking
   * it produces a SignUpActivityBinding.
   */
  public final Function1<LayoutInflater, ViewBinding> bindingInflater =
      (Function1<LayoutInflater, ViewBinding>) (Function1) SignUpBindingInflater.INSTANCE;
  /**
   * True from onCreate with a saved bundle until the first step after that is shown, which makes
   * that one step skip transition setup.
   */
  public boolean restored;
  /**
   * Last step shown, or null before the first one; null gives the first fragment no enter or exit
   * transitions.
   */
  public SignUpStep currentStep;
  /**
   * Holds the step subscription so onDestroy can drop it.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Moves the bottom system inset into the view's bottom padding and passes on insets with top and
   * bottom zeroed, keeping left and right. For example, a bottom inset of 48 becomes 48 px of
   * bottom padding while the returned bottom inset is 0, so descendants do not pad for it again;
   * the view's other paddings stay as they were.
   */
  public static final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
    return new WindowInsetsCompat.Builder(insets).setSystemWindowInsets(Insets.of(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), 0)).build();
  }

  @Override
  public void initViews() {
    this.setupToolbar();
    this.getUiDecorator().applyBackgroundStyle(this.getBinding().fragmentContainer);
    ViewCompat.setOnApplyWindowInsetsListener(this.getBinding().fragmentContainer, (view, insets) -> applyWindowInsets(view, insets));
    // Each step the presenter emits is rendered through showStep; this runs after setupToolbar so
    // showStep finds the action bar already installed.
    Disposable stepDisposable = this.getPresenter().getStepSubject().subscribe(step -> this.showStep(step));
    DisposableKt.plusAssign(this.disposables, stepDisposable);
  }

  @Override
  public void showError(String message) {
    this.showMessage(message);
  }

  @Override
  public void showInvalidForm() {
    CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);
    this.showDialog(dialog);
  }

  /**
   * UNKNOWN ends the screen instead of showing a fragment, and any step without a case throws; in
   * both non-throwing paths the up button and currentStep are still updated afterwards.
   */
  public final void showStep(SignUpStep step) {
    if (step == SignUpStep.UNKNOWN) {
      this.finishAfterTransition();
    } else {
      BasePresenterFragment nextFragment;
      switch(step) {
      case MAIN_FORM:
        nextFragment = SignUpFormFragment.Companion.create();
        break;
      case ACTIVATION:
        nextFragment = ActivationFragment.Companion.create();
        break;
      case SECONDARY_CREDENTIAL:
        nextFragment = SignUpSecondaryCredentialFragment.Companion.create();
        break;
      case DOB_CAPTURE:
        nextFragment = EnterDobFragment.Companion.create();
        break;
      default:
        throw new IllegalArgumentException("Unhandled step");
      }

      // The first attached fragment is taken as the one being replaced, so its exit slide can
      // match the direction of the incoming one.
      List<Fragment> currentFragments = this.getSupportFragmentManager().getFragments();
      Fragment currentFragment = CollectionsKt.firstOrNull(currentFragments);
      SignUpStep previousStep = this.currentStep;
      // After a state restore the fragment is already in place, so no transition is set up
      if (!this.restored) {
        if (previousStep == null) {
          nextFragment.setEnterTransition(null);
          nextFragment.setExitTransition(null);
        } else if (previousStep.getCode() < step.getCode()) {
          nextFragment.setEnterTransition(new Slide(8388613));
          nextFragment.setExitTransition(new Slide(8388611));
          if (currentFragment != null) {
            currentFragment.setExitTransition(new Slide(8388611));
          }
        } else {
          nextFragment.setEnterTransition(new Slide(8388611));
          nextFragment.setExitTransition(new Slide(8388613));
          if (currentFragment != null) {
            currentFragment.setExitTransition(new Slide(8388613));
          }
        }
      } else {
        // The flag is consumed once, so later steps animate normally.
        this.restored = false;
      }

      // The fragment is tagged with its screen name, and this replace adds no back stack entry.
      this.getSupportFragmentManager().beginTransaction().replace(this.getLayoutRes(), nextFragment, nextFragment.getScreenName()).commit();
    }

    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      // The up button is hidden only on the secondary credential step.
      actionBar.setDisplayHomeAsUpEnabled(step != SignUpStep.SECONDARY_CREDENTIAL);
    }

    this.currentStep = step;
  }

  /**
   * Installs the bound toolbar as the action bar with up enabled and no built-in title, because
   * titleText carries titles set by onMessage. It also pads the toolbar by the status bar height
   * so it sits below that bar.
   */
  public final void setupToolbar() {
    SignUpActivityBinding binding = this.getBinding();
    this.setSupportActionBar(binding.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    binding.toolbar.setPadding(0, KeyboardUtils.getStatusBarHeight(this), 0, 0);
    this.getUiDecorator().applyAppBarStyle(binding.appBarLayout);
    this.getUiDecorator().applyTitleStyle(binding.titleText);
    binding.toolbar.setBackgroundColor(0);
    this.getUiDecorator().applyAppBarStyle(binding.appBarLayout);
  }

  @Override
  public void onBackPressed() {
    // Fragment back stack entries are popped first; with none left, the presenter decides where
    // back leads.
    if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
      this.getSupportFragmentManager().popBackStack();
    } else {
      this.getPresenter().goBack();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
    }

    // Only a fresh launch passes the intent's pending credential, or null when absent, to the
    // presenter. A recreated activity relies on onRestoreInstanceState instead and marks restored
    // so its next step skips transitions.
    if (savedInstanceState == null) {
      this.restored = false;
      SignUpPresenter presenter = this.getPresenter();
      Bundle extras = this.getIntent().getExtras();
      presenter.restorePendingCredential(extras != null ? extras.getString("pending_credential") : null);
    } else {
      this.restored = true;
    }

  }

  @Override
  public void onDestroy() {
    // Disposing the step subscription first keeps showStep from running on a destroyed activity.
    this.disposables.clear();
    super.onDestroy();
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Presenter state travels in the same bundle as the activity's own state.
    this.getPresenter().onRestoreState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    this.getPresenter().onSaveState(outState);
  }

  @Override
  public SignUpActivity createView() {
    return this.self;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  @Override
  public Function1<LayoutInflater, ViewBinding> getBindingInflater() {
    return this.bindingInflater;
  }

  @Override
  public int getLayoutRes() {
    return this.fragmentContainerId;
  }

  @Override
  public void onBackStackChanged() {
  }

  @Override
  public void navigateToNextStep() {
    // The original launch extras, including any pending credential, are passed on to the boot
    // screen.
    this.getNavigationCallback().startBootActivity(this.getIntent().getExtras());
  }

  @Override
  public Single<Boolean> confirmResendActivation(String pendingCredential) {
    // Each subscription shows a new non-cancelable dialog and emits true for button one or false
    // for button two. If it is disposed before a choice, the dialog is dismissed while visible,
    // allowing state loss so this still works after state is saved.
    return Single.create(emitter -> {
      CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_PENDING_ACCOUNT);
      dialog.setButtonOneListener(view -> emitter.onSuccess(Boolean.TRUE));
      dialog.setButtonTwoListener(view -> emitter.onSuccess(Boolean.FALSE));
      dialog.setCancelable(false);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      KeyboardUtils.showDialog(dialog, supportFragmentManager);
      emitter.setCancellable(() -> {
        if (dialog.isVisible()) {
          dialog.dismissAllowingStateLoss();
        }
      });
    });
  }

  @Override
  public void onMessage(String message) {
    this.getBinding().titleText.setText(message);
  }


  public static final class Companion {
    public Companion() {
    }

    /**
     * The credential is put as an extra only when non-null, and onCreate reads it back under the
     * same key; the launch uses a scene transition built from the calling activity.
     */
    public final void start(Activity activity, String pendingCredential) {
      Intent intent = new Intent(activity, SignUpActivity.class);
      if (pendingCredential != null) {
        intent.putExtra("pending_credential", pendingCredential);
      }
      activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    /**
     * The marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }

    /**
     * If bit value 2 is set in mask the credential is dropped: mask 2 calls start(activity, null),
     * while mask 0 passes the credential through; marker is unused.
     */
    public static void start$default(SignUpActivity.Companion companion, Activity activity, String pendingCredential, int mask, Object marker) {
      companion.start(activity, (mask & 2) != 0 ? null : pendingCredential);
    }
  }
}
