/*
 * Runs the password reset flow against PepperApiRepository. setCredential stores the credential
 * and immediately requests a forgot-password step for it. submitNewPassword validates the code and
 * the new password, then gets the instance id and calls resetPassword with the stored credential
 * and a progress dialog. The result passes through the anti-fraud transformer before success or a
 * chosen error message reaches the view through whenAttached. Each request chain fires analytics
 * at start, success and error, and its subscription is handed to addDisposable. setCredential must
 * run before submitNewPassword, because createResetRequest reads the stored credential.
 */
package app.passwordreset;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.InstanceIdProvider;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import app.util2.CredentialValidator;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class ResetPasswordPresenter2 extends ResetPasswordPresenter {
    public final CredentialValidator credentialUtils;

    public final PepperApiRepository sdkHelper;
    /**
     * Set only by setCredential and read only by createResetRequest.
     */
    public String credential;
    public final InstanceIdProvider instanceIdManager;

    public final AppResources resourceManager;

    public final ProgressDialogFactory loadingManager;

    public final AntiFraudManager antiFraudManager;

    public final TenantSettingsRepository configDataManager;

    public ResetPasswordPresenter2(PepperApiRepository sdkHelper, ProgressDialogFactory loadingManager,
            CredentialValidator credentialUtils, AntiFraudManager antiFraudManager, AppResources resourceManager,
            TenantSettingsRepository configDataManager, InstanceIdProvider instanceIdManager) {
        super();
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(antiFraudManager, "antiFraudManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(instanceIdManager, "instanceIdManager");
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.credentialUtils = credentialUtils;
        this.antiFraudManager = antiFraudManager;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
        this.instanceIdManager = instanceIdManager;
    }

    @Override
    public void setCredential(String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        this.credential = credential;
        // A new request is fired on every call, even when the same credential is passed again.
        requestForgotPassword(credential);
    }

    public final void requestForgotPassword(String credential) {
        // The instance id Single is turned into the reset-request Completable. The analytics hooks
        // run before the subscribe callbacks, and every failure reaches showGenericError.
        Disposable subscribe = this.instanceIdManager.getInstanceId()
                .flatMapCompletable(instanceId -> createForgotPasswordRequest(this, credential, instanceId))
                .doOnSubscribe(disposable -> trackForgotPasswordStart(disposable))
                .doOnComplete(() -> trackForgotPasswordSuccess())
                .doOnError(throwable -> trackForgotPasswordError(throwable))
                .subscribe(() -> onForgotPasswordSuccess(), throwable -> showGenericError(this, throwable));
        Intrinsics.checkNotNullExpressionValue(subscribe, "instanceIdManager.getSta…      }\n                )");
        addDisposable(subscribe);
    }

    /**
     * Sends the credential and instance id through requestPasswordReset with a null third argument.
     * Its CompletableSource result drives the chain.
     */
    public static final CompletableSource createForgotPasswordRequest(ResetPasswordPresenter2 presenter, String credential, String instanceId) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(credential, "$credential");
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        return presenter.sdkHelper.requestPasswordReset(credential, instanceId, null);
    }

    public static final void trackForgotPasswordStart(Disposable disposable) {
        // Runs at subscription, before the instance id is fetched; the disposable argument is not
        // used.
        AnalyticsTracker.INSTANCE.trackForgotPasswordStarted();
    }

    public static final void trackForgotPasswordSuccess() {
        AnalyticsTracker.INSTANCE.trackForgotPasswordSuccess();
    }

    public static final void trackForgotPasswordError(Throwable throwable) {
        // The tracked message may be null when the throwable carries none.
        AnalyticsTracker.INSTANCE.trackForgotPasswordError(throwable.getMessage());
    }

    public static final void onForgotPasswordSuccess() {
    }

    /**
     * Lets the local view actions reach resourceManager.
     */
    public static final AppResources getResourceManager(ResetPasswordPresenter2 presenter) {
        return presenter.resourceManager;
    }

    @Override
    public void submitNewPassword(String resetCode, String newPassword) {
        Intrinsics.checkNotNullParameter(resetCode, "resetCode");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        // A code that is empty or only whitespace stops here with no request. Because this check
        // comes first, a blank code together with a blank password reports only the code.
        if (StringsKt.isBlank(resetCode)) {
            whenAttached(ResetCodeErrorAction.INSTANCE);
            return;
        }
        // A password that fails credentialUtils.isNotBlank falls through to PasswordErrorAction at
        // the end.
        if (this.credentialUtils.isNotBlank(newPassword)) {
            // The doOn hooks sit upstream of compose, so analytics sees the raw reset response or
            // error. An error raised inside the anti-fraud transformer skips trackResetError but
            // still reaches showResetError.
            Disposable subscribe = this.instanceIdManager.getInstanceId()
                    .flatMap(instanceId -> createResetRequest(this, resetCode, newPassword, instanceId))
                    .doOnSubscribe(disposable -> trackResetStart(disposable))
                    .doOnSuccess(response -> trackResetSuccess(response))
                    .doOnError(throwable -> trackResetError(throwable))
                    .compose(this.antiFraudManager.loginSuccessTransformer())
                    .subscribe(response -> onResetSuccess(this, response), throwable -> showResetError(this, throwable));
            Intrinsics.checkNotNullExpressionValue(subscribe, "instanceIdManager.getSta…                       })");
            addDisposable(subscribe);
            return;
        }
        whenAttached(PasswordErrorAction.INSTANCE);
    }

    public static final SingleSource<UserLoginResponse> createResetRequest(ResetPasswordPresenter2 presenter, String resetCode,
            String newPassword, String instanceId) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(resetCode, "$resetCode");
        Intrinsics.checkNotNullParameter(newPassword, "$newPassword");
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        PepperApiRepository pepperApiRepository = presenter.sdkHelper;
        String storedCredential = presenter.credential;
        // If setCredential has not run, an UninitializedPropertyAccessException is thrown inside
        // flatMap, so the chain fails and showResetError handles it.
        if (storedCredential == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credential");
            storedCredential = null;
        }
        // The progress dialog for R.string.progress_update_password is created here, when the
        // request is built, and is handed to resetPassword.
        return pepperApiRepository.resetPassword(resetCode, storedCredential, newPassword, instanceId,
                ProgressDialogFactory.showDialogFromResIdsDefaults(presenter.loadingManager, R.string.progress_update_password, 0, false, null, 10, null));
    }

    public static final void trackResetStart(Disposable disposable) {
        AnalyticsTracker.INSTANCE.trackResetPasswordStarted();
    }

    public static final void trackResetSuccess(UserLoginResponse userLoginResponse) {
        AnalyticsTracker.INSTANCE.trackResetPasswordSuccess();
    }

    public static final void trackResetError(Throwable throwable) {
        AnalyticsTracker.INSTANCE.trackResetPasswordError(throwable.getMessage());
    }

    public static final void onResetSuccess(ResetPasswordPresenter2 presenter, UserLoginResponse userLoginResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // A successful reset makes the view run handleIntentExtras.
        presenter.whenAttached(ResetSuccessAction.INSTANCE);
    }

    public static final void showResetError(ResetPasswordPresenter2 presenter, Throwable throwable) {
        String message;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Only RestError codes pick the text. A 422 with legacy code "UnprocessableEntity" keeps
        // the server message. A 401 always gets the unauthorised string, through the second branch
        // when no auth method is set and through the third otherwise. A 422 with another legacy
        // code gets the unauthorised string only when no auth method is set; otherwise, like any
        // other code, it keeps the throwable's message.
        if (throwable instanceof RestError) {
            RestError restError = (RestError) throwable;
            if (restError.getCode() == 422 && Intrinsics.areEqual(restError.getLegacyErrorCode(), "UnprocessableEntity")) {
                message = throwable.getMessage();
            } else if (presenter.configDataManager.getUserAuthMethod() == null && (restError.getCode() == 422 || restError.getCode() == 401)) {
                message = presenter.resourceManager.getString(R.string.error_onboarding_reset_unauthorised_message);
            } else if (presenter.configDataManager.getUserAuthMethod() != null && restError.getCode() == 401) {
                message = presenter.resourceManager.getString(R.string.error_onboarding_reset_unauthorised_message);
            } else {
                message = throwable.getMessage();
            }
        } else {
            message = throwable.getMessage();
        }
        // Falls back to the generic error text when there is no message
        final class ShowResetErrorAction extends Lambda<Unit> implements Function1<ResetPasswordView, Unit> {
            public ShowResetErrorAction() {
                super(1);
            }

            @Override
            public Unit invoke(ResetPasswordView view) {
                Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                String text = message;
                if (text == null) {
                    text = getResourceManager(presenter).getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(text, "resourceManager.getString(R.string.error_abstract)");
                }
                // Passes false, where the generic error dialog passes true.
                view.showErrorDialog(text, false);
                return Unit.INSTANCE;
            }
        }
        // The message is chosen before the action is queued and is captured by the local class.
        presenter.whenAttached(new ShowResetErrorAction());
    }

    public static final void showGenericError(ResetPasswordPresenter2 presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Only unexpected failures (non-REST or server errors) are shown to the user
        if (!(throwable instanceof RestError) || ((RestError) throwable).getCode() >= 500) {
            final class ShowGenericErrorAction extends Lambda<Unit> implements Function1<ResetPasswordView, Unit> {
                public ShowGenericErrorAction() {
                    super(1);
                }

                @Override
                public Unit invoke(ResetPasswordView view) {
                    Intrinsics.checkNotNullParameter(view, "$this$runOnView");
                    String text = getResourceManager(presenter).getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(text, "resourceManager.getString(R.string.error_abstract)");
                    view.showErrorDialog(text, true);
                    return Unit.INSTANCE;
                }
            }
            // For example, a RestError with code 404 shows nothing and is only tracked, while code
            // 503 or any non-REST throwable shows the generic error with true.
            presenter.whenAttached(new ShowGenericErrorAction());
        }
    }
}
