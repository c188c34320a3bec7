/*
 * Login presenter that validates the entered credential, picks between password login,
 * credential-only verification and the incomplete-form dialogs, and reports each outcome to the
 * view as a small action object. Password login runs an RxJava chain: anti-fraud approval, the
 * instance id, the login request with a progress dialog, analytics at start, success and error,
 * then the anti-fraud login transformer. Errors are sorted into pending account, invalid
 * credentials (HTTP 401) and a generic message. It also supplies the stored credential, resends
 * activation codes and answers the fragment's setup questions from the credential validator and
 * the tenant auth method.
 */
package app.login;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.settings.IAMSettings;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.InstanceIdProvider;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;
import app.util2.CredentialValidator;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LoginPresenter extends BaseLoginPresenter {

    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final ProgressDialogFactory loadingManager;
    public final CredentialValidator credentialUtils;
    public final AppResources resourceManager;
    public final AntiFraudManager antiFraudManager;
    public final TenantSettingsRepository configDataManager;
    public final InstanceIdProvider instanceIdManager;

    /**
     * Every collaborator is checked non-null here, so later methods use them without further
     * checks.
     */
    public LoginPresenter(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper,
            ProgressDialogFactory loadingManager, CredentialValidator credentialUtils, AppResources resourceManager,
            AntiFraudManager antiFraudManager, TenantSettingsRepository configDataManager,
            InstanceIdProvider instanceIdManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(antiFraudManager, "antiFraudManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(instanceIdManager, "instanceIdManager");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.credentialUtils = credentialUtils;
        this.resourceManager = resourceManager;
        this.antiFraudManager = antiFraudManager;
        this.configDataManager = configDataManager;
        this.instanceIdManager = instanceIdManager;
    }


    /**
     * Used only as an analytics label; phone-only is checked first and gives "phone", then
     * email-only gives "email", otherwise "other".
     */
    public final String getCredentialType() {
        return credentialUtils.isPhoneOnly() ? "phone" : credentialUtils.isEmailOnly() ? "email" : "other";
    }

    public final void approveAndLogin(String credential, String password) {
        String credentialType = getCredentialType();
        LoginPresenter presenter = this;

        // Approval must complete before the instance id is fetched, and the id is needed to build
        // the login request, hence andThen followed by flatMap.
        Disposable disposable = antiFraudManager.approve().andThen(instanceIdManager.getInstanceId())
                .flatMap((instanceId) -> {
                    Intrinsics.checkNotNullParameter(instanceId, "instanceId");
                    return sdkHelper.loginWithEmail(credential, password, instanceId,
                            ProgressDialogFactory.createDialogFromResIdsDefaults(loadingManager, R.string.progress_login, 0, false, null, 10, null));
                })
                .doOnSubscribe((subscription) -> {
                    // Fires when the chain is subscribed, before approval finishes, so a start is
                    // tracked even when approval later fails.
                    AnalyticsTracker.INSTANCE.trackLogInStarted(credentialType);
                })
                .doOnSuccess((response) -> {
                    AnalyticsTracker.INSTANCE.trackLogInSuccess(credentialType);
                })
                .doOnError((error) -> {
                    AnalyticsTracker.INSTANCE.trackLogInError(credentialType, error.getMessage());
                })
                .compose(antiFraudManager.loginTransformer())
                .subscribe((response) -> {
                    runOnView(LoadIntentArgumentsAction.INSTANCE);
                }, (error) -> {
                    // Order matters: a message containing "pending" in any case, e.g. "Account
                    // PENDING activation", wins even over a 401; only then is the 401 code
                    // checked, and anything else shows the raw or fallback message.
                    String message = error.getMessage();
                    boolean pending = message != null && StringsKt.contains(message, "pending", true);

                    if (pending) {
                        runOnView(new PendingCredentialAction(credential));
                    } else if (error instanceof RestError && ((RestError) error).getCode() == 401) {
                        runOnView(new InvalidCredentialsAction(presenter));
                    } else {
                        runOnView(new GenericErrorAction(presenter, error));
                    }
                });

        Intrinsics.checkNotNullExpressionValue(disposable, "antiFraudManager.approve\u2026     }\n                })");
        addDisposable(disposable);
    }

    /**
     * Captures the refused credential so the pending dialog's resend button can use it.
     */
    static final class PendingCredentialAction extends Lambda implements Function1 {
        final String credential;

        PendingCredentialAction(String credential) {
            super(1);
            this.credential = credential;
        }

        public final void runOnView(LoginView loginView) {
            Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
            loginView.showPendingAccountDialog(credential);
        }

        @Override
        public Object invoke(Object p2) {
            runOnView((LoginView) p2);
            return Unit.INSTANCE;
        }
    }


    static final class InvalidCredentialsAction extends Lambda implements Function1 {
        final LoginPresenter presenter;

        InvalidCredentialsAction(LoginPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }

        public final void runOnView(LoginView loginView) {
            Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
            // Replaces whatever the server said with the fixed invalid-credentials text.
            String string = LoginPresenter.getResourceManager(presenter).getString(R.string.error_login_invalid_credentials);
            Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026ogin_invalid_credentials)");
            loginView.showError(string);
        }

        @Override
        public Object invoke(Object p2) {
            runOnView((LoginView) p2);
            return Unit.INSTANCE;

        }
    }


    static final class GenericErrorAction extends Lambda implements Function1 {
        final LoginPresenter presenter;
        final Throwable error;

        GenericErrorAction(LoginPresenter presenter, Throwable error) {
            super(1);
            this.presenter = presenter;
            this.error = error;
        }

        public final void runOnView(LoginView loginView) {
            Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
            // A null error message falls back to the generic error string, so the view always gets
            // text.
            String message = error.getMessage();
            if (message == null) {
                message = LoginPresenter.getResourceManager(presenter).getString(R.string.error_abstract);
                Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
            }
            loginView.showError(message);
        }

        @Override
        public Object invoke(Object p2) {
            runOnView((LoginView) p2);
            return Unit.INSTANCE;

        }
    }

    /**
     * Static accessor the action classes use to reach the presenter's resources.
     */
    public static final AppResources getResourceManager(LoginPresenter presenter) {
        return presenter.resourceManager;
    }

    @Override
    public CredentialValidator.CredentialConfig getCredentialConfig() {
        return credentialUtils.getCredentialConfig();
    }

    /**
     * Reading the Lazy runs its storage lookup the first time and reuses the result afterwards.
     */
    public static final String storedEmail(Lazy<String> emailLazy) {
        return emailLazy.getValue();
    }

    public static final String storedPhone(Lazy<String> phoneLazy) {
        return phoneLazy.getValue();
    }

    static final class StoredEmailFunction extends Lambda<String> implements Function0<String> {
        final LoginPresenter presenter;

        StoredEmailFunction(LoginPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }

        @Override
        public final String invoke() {
            return LoginPresenter.getStorageHelper(this.presenter).getStoredUserEmail();
        }
    }


    static final class StoredPhoneFunction extends Lambda<String> implements Function0<String> {
        final LoginPresenter presenter;

        StoredPhoneFunction(LoginPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }

        @Override
        public final String invoke() {
            return LoginPresenter.getStorageHelper(this.presenter).getStoredUserPhone();
        }
    }

    @Override
    public String getStoredCredential() {
        // Both lookups are lazy, so only the storage reads a branch needs happen; in phone-only
        // mode the email is never read.
        Lazy<String> emailLazy = LazyKt.lazy(new StoredEmailFunction(this));
        Lazy<String> phoneLazy = LazyKt.lazy(new StoredPhoneFunction(this));
        if (credentialUtils.isPhoneOnly()) {
            return storedPhone(phoneLazy);
        }
        if (credentialUtils.isEmailOnly()) {
            return storedEmail(emailLazy);
        }
        // With no restriction the stored email wins and the phone is used only when the email is
        // null; e.g. email null and phone stored gives the phone, while an empty email is still
        // returned as is.
        String email = storedEmail(emailLazy);
        if (email == null) {
            return storedPhone(phoneLazy);
        }
        return email;
    }

    /**
     * Carries the credential through to navigation after a resend succeeds.
     */
    static final class ActivationSentAction extends Lambda implements Function1 {
        final String pendingCredential;

        ActivationSentAction(String pendingCredential) {
            super(1);
            this.pendingCredential = pendingCredential;
        }

        public final void runOnView(LoginView loginView) {
            Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
            loginView.showActivationSent(pendingCredential);
        }

        @Override
        public Object invoke(Object p2) {
            runOnView((LoginView) p2);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void resendActivation(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        LoginPresenter presenter = this;

        // The resend shows a progress dialog while it runs; success runs ActivationSentAction and
        // failure ActivationErrorAction.
        Disposable disposable = sdkHelper.resendActivation(pendingCredential,
                ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.progress_send_activation_code, false, 2, null)).subscribe(() -> {
            onActivationSent(presenter, pendingCredential);
        }, (error) -> {
            onActivationError(presenter, error);
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.resendActivati\u2026stract)) }\n            })");
        addDisposable(disposable);

    }

    public static final void onActivationSent(LoginPresenter presenter, String pendingCredential) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(pendingCredential, "$pendingCredential");
        presenter.runOnView(new ActivationSentAction(pendingCredential));
    }

    static final class ActivationErrorAction extends Lambda implements Function1 {
        final LoginPresenter presenter;
        final Throwable error;

        ActivationErrorAction(LoginPresenter presenter, Throwable error) {
            super(1);
            this.presenter = presenter;
            this.error = error;
        }

        public final void runOnView(LoginView loginView) {
            Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
            String message = error.getMessage();
            if (message == null) {
                message = LoginPresenter.getResourceManager(presenter).getString(R.string.error_abstract);
                Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
            }
            // Unlike login errors, resend failures go through showMessage, the fragment's general
            // error dialog, not the login-error dialog.
            loginView.showMessage(message);
        }

        @Override
        public Object invoke(Object p2) {
            runOnView((LoginView) p2);
            return Unit.INSTANCE;

        }
    }

    public static final void onActivationError(LoginPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.runOnView(new ActivationErrorAction(presenter, error));
    }

    @Override
    public void onForgotPasswordClicked() {
        // Sends the view straight to showForgotPassword, which reads the typed credential and
        // navigates; nothing is checked here.
        runOnView(SubmitCredentialsAction.INSTANCE);
    }

    @Override
    public boolean isPasswordRequired() {
        // Any method other than PASSWORD_VERIFY, including null, needs a password, so the fragment
        // shows the password field.
        return configDataManager.getUserAuthMethod() != IAMSettings.UserAuthMethod.PASSWORD_VERIFY;
    }

    @Override
    public void submitLogin(String credential, String password) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        // The normalized credential, or an empty string when normalize returns null, is what gets
        // validated and sent on.
        String normalizedCredential = credentialUtils.normalize(credential);
        if (normalizedCredential == null) {
            normalizedCredential = "";
        }
        // Checks run in order: an invalid credential first, then a null or blank password when one
        // is required, then dispatch by auth method.
        if (!credentialUtils.isValidCredential(normalizedCredential)) {
            runOnView(IncompleteFormAction.INSTANCE);
        } else if ((password == null || StringsKt.isBlank(password))
                && configDataManager.getUserAuthMethod() != IAMSettings.UserAuthMethod.PASSWORD_VERIFY) {
            runOnView(IncompleteFormFallbackAction.INSTANCE);
        } else {
            IAMSettings.UserAuthMethod method = configDataManager.getUserAuthMethod();
            // A missing auth method is handled like the password flow
            if (method == null || method == IAMSettings.UserAuthMethod.PASSWORD) {
                // Cannot fail: with PASSWORD or a null method, a null or blank password already
                // led to the fallback dialog above.
                Intrinsics.checkNotNull(password);
                approveAndLogin(normalizedCredential, password);
            } else if (method == IAMSettings.UserAuthMethod.PASSWORD_VERIFY) {
                // PASSWORD_VERIFY skips the password and hands the credential to the view for a
                // verified login; any other method takes no action.
                runOnView(new LoginWithCredentialAction(normalizedCredential));
            }
        }
    }

    /**
     * Static accessor the lazy stored-credential lookups use to reach storage.
     */
    public static final PepperStorageHelper getStorageHelper(LoginPresenter presenter) {
        return presenter.storageHelper;
    }


}
