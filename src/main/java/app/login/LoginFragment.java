/*
 * Login screen that inflates its binding, styles and fills the credential and password fields from
 * the presenter's settings, and turns keyboard Done, sign-in and forgot-password taps into
 * presenter calls. The presenter answers through the LoginView methods here, which show dialogs on
 * the child fragment manager or hand navigation to the navigation callback. submitLoginForm is the
 * one path from the form to the presenter: it reads both fields, replacing missing text with empty
 * strings, and calls submitLogin. The pending-account dialog's button closes the loop by asking
 * the presenter to resend the activation for the refused credential.
 */
package app.login;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base3.BasePresenterFragment;

import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

import app.core.AnalyticsTracker;
import app.databinding.LoginFragmentBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.navigation.AppNavigator;
import app.util2.CredentialValidator;
import app.util2.KeyboardUtils;
import app.core.optional.ViewUtilsKt;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginFragment
  extends HiltBaseFragment<LoginView, BaseLoginPresenter, LoginFragmentBinding>
  implements LoginView {
    @Override
    public final LoginFragment getViewContract() {
        return this.viewContract;
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Set to this in the constructor and returned by getViewContract.
     */
    public final LoginFragment viewContract;


    public final String screenName = "fragLogin";

    /**
     * Resolved on the first getTitleKey call and then cached; the string lookup needs the fragment
     * attached, so the title must not be read before that.
     */
    public final Lazy<String> screenTitle = LazyKt.lazy(new TitleFunction());

    final class TitleFunction extends Lambda<String> implements Function0<String> {
        TitleFunction() {
            super(0);
        }

        @Override
        public final String invoke() {
            return LoginFragment.this.getString(R.string.login_screen_title);
        }
    }

    public LoginFragment() {
        super();
        this.viewContract = this;
    }

    @Override
    public String getTitleKey() {
        return (String) this.screenTitle.getValue();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, LoginFragmentBinding> getBindingInflater() {

        // One shared inflater instance serves every LoginFragment, since it holds no state.
        return LoginFragmentInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void setupViews() {
        LoginFragmentBinding binding = getBinding();
        LoginFragment fragment = this;
        // Read once and used for the credential field's hint, input type and autofill hints below.
        CredentialValidator.CredentialConfig config = getPresenter().getCredentialConfig();
        getUiDecorator().applyEditTextStyle(binding.credential);
        getUiDecorator().applyInputLayoutStyle(binding.credentialLayout);
        getUiDecorator().applyEditTextStyle(binding.password);
        getUiDecorator().applyInputLayoutStyle(binding.passwordLayout);
        getUiDecorator().applyTextStyle(binding.forgotPassword);
        getUiDecorator().applyButtonStyle(binding.signIn);
        // Prefills the credential with the stored phone or email, as chosen by the presenter's
        // getStoredCredential.
        binding.credential.setText(getPresenter().getStoredCredential());
        binding.credentialLayout.setHint(config.getLabel());
        binding.credential.setInputType(config.getInputType());
        // setAutofillHints exists only from API 26, so older devices skip it, and a null hint
        // array skips it too; the array is copied before being passed.
        if (Build.VERSION.SDK_INT >= 26) {
            if (config.getAutofillHints() != null) {
                EditText credentialInput = binding.credential;
                String[] autofillHints = config.getAutofillHints();
                credentialInput.setAutofillHints(Arrays.copyOf(autofillHints, autofillHints.length));
            }
        }
        // When a password is needed, Done on the password field submits; otherwise the password
        // layout is hidden and Done on the credential field submits, so the keyboard submits from
        // the last visible field.
        if (getPresenter().isPasswordRequired()) {
            PepperTextInputLayout passwordLayout = binding.passwordLayout;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "passwordLayout");
            ViewUtilsKt.setVisible(passwordLayout, true);
            PepperEditText passwordInput = binding.password;
            Intrinsics.checkNotNullExpressionValue(passwordInput, "password");
            final class PasswordDoneAction extends Lambda<Unit> implements Function0<Unit> {
                PasswordDoneAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    onKeyboardDone(LoginFragment.this);
                    return Unit.INSTANCE;
                }
            }
            ViewUtilsKt.setOnDoneListener(passwordInput, new PasswordDoneAction());
        } else {
            PepperTextInputLayout passwordLayout = binding.passwordLayout;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "passwordLayout");
            ViewUtilsKt.setVisible(passwordLayout, false);
            PepperEditText credentialInput = binding.credential;
            Intrinsics.checkNotNullExpressionValue(credentialInput, "credential");
            final class CredentialDoneAction extends Lambda<Unit> implements Function0<Unit> {
                CredentialDoneAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    onKeyboardDone(LoginFragment.this);
                    return Unit.INSTANCE;
                }
            }
            ViewUtilsKt.setOnDoneListener(credentialInput, new CredentialDoneAction());
        }
        // Both click listeners go through static helpers that take the fragment explicitly.
        binding.forgotPassword.setOnClickListener(view -> onForgotPasswordClick(fragment, view));
        binding.signIn.setOnClickListener(view -> onSignInClick(fragment, view));
    }

    public final void submitLoginForm() {
        // getActivity is null once the fragment is detached, so the keyboard is hidden only while
        // a host exists.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewUtilsKt.hideKeyboard(activity);
        }
        BaseLoginPresenter presenter = getPresenter();
        Editable text = ((LoginFragmentBinding) getBinding()).credential.getText();
        String password = "";
        String credential;
        // Null text becomes an empty string, so submitLogin always receives a non-null credential
        // to normalize and validate.
        if (text == null || (credential = text.toString()) == null) {
            credential = "";
        }
        // The password is read even when its layout is hidden, and falls back to an empty string
        // when there is no text.
        Editable text2 = ((LoginFragmentBinding) getBinding()).password.getText();
        if (text2 != null) {
            String passwordText = text2.toString();
            if (passwordText != null) {
                password = passwordText;
            }
        }
        presenter.submitLogin(credential, password);
    }

    /**
     * Logs the tap, then asks the presenter, which calls back showForgotPassword to open the next
     * screen with the typed credential.
     */
    public final void onForgotPasswordClicked() {
        AnalyticsTracker.INSTANCE.trackForgotPasswordButtonTapped();
        getPresenter().onForgotPasswordClicked();
    }


    @Override
    public void showIncompleteFormDialog() {
        // Shown on the child fragment manager so the dialog belongs to this fragment.
        CustomDialog newInstanceWithTitle = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(newInstanceWithTitle, childFragmentManager);
    }

    @Override
    public void showPendingAccountDialog(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        CustomDialog newInstanceWithTitle = CustomDialog.newInstance(DialogType.DIALOG_PENDING_ACCOUNT);
        LoginFragment fragment = this;
        // Button one resends the activation for the credential the login was refused for; the
        // presenter answers with showActivationSent or showMessage.
        newInstanceWithTitle.setButtonOneListener(view -> onPendingAccountConfirm(fragment, pendingCredential, view));
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        KeyboardUtils.showDialog(newInstanceWithTitle, childFragmentManager);
    }


    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        // The dialog title is the fixed login-error string; only the message varies, for example
        // the invalid-credentials text after a 401.
        String string = getString(R.string.error_login);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        keyboardUtils.showMessageDialog(string, message, childFragmentManager);
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Shows the error dialog with the default options.
        showErrorDialog(message, null, true);
    }

    @Override
    public void loadIntentArguments() {
        // Does nothing when detached; otherwise passes the host activity's intent extras, which
        // may be null when the intent has none, to startBootActivity.
        Activity activity = getActivity();
        if (activity != null) {
            getNavigationCallback().startBootActivity(activity.getIntent().getExtras());
        }
    }

    @Override
    public void showActivationSent(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        // Navigates to account activation for the credential whose activation code was just
        // resent.
        getNavigationCallback().showAccountActivation(pendingCredential);
    }

    @Override
    public void loginWithCredential(String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        // Reached in PASSWORD_VERIFY mode, where the presenter skips the password and passes the
        // normalized credential here.
        getNavigationCallback().showVerifiedLogin(credential);
    }

    /**
     * Shared by both Done listeners from setupViews, so Done and the sign-in tap submit the same
     * way.
     */
    public static final void onKeyboardDone(LoginFragment fragment) {
        fragment.submitLoginForm();
    }

    public static final void onForgotPasswordClick(LoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onForgotPasswordClicked();
    }

    public static final void onSignInClick(LoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitLoginForm();
    }


    /**
     * Called from the pending-account dialog with the credential captured when that dialog was
     * shown.
     */
    public static final void onPendingAccountConfirm(LoginFragment fragment, String pendingCredential, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pendingCredential, "$pendingCredential");
        fragment.getPresenter().resendActivation(pendingCredential);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a fresh fragment with no arguments; injection happens later, when it is
         * attached.
         */
        public final LoginFragment newInstance() {
            return new LoginFragment();
        }
    }

    @Override
    public void showForgotPassword() {
        // Sends the typed credential, or an empty string if there is none, to showForgotPassword.
        AppNavigator navigationCallback = getNavigationCallback();
        Editable text = ((LoginFragmentBinding) getBinding()).credential.getText();
        navigationCallback.showForgotPassword(text != null ? text.toString() : "");
    }

}
