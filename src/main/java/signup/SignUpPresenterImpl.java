/*
 * Runs the sign-up flow through the main form, date-of-birth capture, activation and an optional
 * secondary credential, holding the current step in a BehaviorSubject that the view follows.
 * Registration from submitSignUp or setDateOfBirth goes through subscribeRegistration. On success
 * it moves to ACTIVATION; on error it sorts the error by type into a message, the DOB step or a
 * resend offer. Activation claims any stored referral code, then either asks for the second
 * credential or navigates on. UI effects are small function objects handed to runOnView, and the
 * step, saved request and pending credential round-trip through a Bundle.
 */
package signup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.elnono.tenants.tenantname.managers.SignUpManager.SignUpBodyData;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.referal.ClaimReferalResponse;
import com.dorvono.peppersdk.model.users.UserActivateResponse;
import com.dorvono.peppersdk.model.users.UserCredential;
import com.dorvono.peppersdk.model.users.UserRegistrationResponse;
import com.theporter.app.R;

import org.jetbrains.annotations.NotNull;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;

import app.util2.CredentialValidator;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SignUpPresenterImpl extends SignUpPresenter {
    public static final Companion Companion = new Companion(null);
    public final SignUpManager signUpManager;
    public final AppResources resourceManager;
    public final PepperStorageHelper storageHelper;
    public final PepperApiRepository sdkHelper;
    /**
     * credentialUtils also reports the credential type, which chooses between the email and phone
     * requests and messages in submitCredential.
     */
    public final CredentialValidator credentialUtils;
    public final ProgressDialogFactory loadingManager;
    public final AntiFraudManager antiFraudManager;

    public SignUpPresenterImpl(
            @NonNull final SignUpManager signUpManager,
            @NonNull final AppResources resourceManager,
            @NonNull final PepperStorageHelper storageHelper,
            @NonNull final PepperApiRepository sdkHelper,
            @NonNull final CredentialValidator credentialUtils,
            @NonNull final ProgressDialogFactory loadingManager,
            @NonNull final AntiFraudManager antiFraudManager
    ) {
        super();
        this.signUpManager = signUpManager;
        this.resourceManager = resourceManager;
        this.storageHelper = storageHelper;
        this.sdkHelper = sdkHelper;
        this.credentialUtils = credentialUtils;
        this.loadingManager = loadingManager;
        this.antiFraudManager = antiFraudManager;
        // A BehaviorSubject keeps the latest step, so a view that subscribes after recreation
        // still receives it, and getValue lets goBack and onSaveState read it. It holds no value
        // until the first onNext.
        BehaviorSubject<SignUpStep> create = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<SignUpActivityContract.SignUpStep>()");
        this.stepSubject = create;
        // A PublishSubject has no replay, so restored form data reaches only observers that are
        // already subscribed when onRestoreState emits it.
        PublishSubject<SignUpBodyData> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<SignUpManager.SignUpBodyData>()");
        this.signUpDataSubject = create2;
    }

    @Override
    public void restorePendingCredential(String pendingCredential) {
        // Blank includes whitespace, so "  " returns to MAIN_FORM and leaves the manager's pending
        // credential as it was.
        if (pendingCredential == null || StringsKt.isBlank(pendingCredential)) {
            getStepSubject().onNext(SignUpStep.MAIN_FORM);
        } else {
            // The step is emitted before the manager receives the credential, so an observer that
            // reacts to ACTIVATION synchronously runs before setPendingCredential is called.
            getStepSubject().onNext(SignUpStep.ACTIVATION);
            signUpManager.setPendingCredential(pendingCredential);
        }
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedState) {
        SignUpBodyData signUpData2;
        // Hands the saved request to the manager, which getSignUpData reads from, and then
        // republishes it for the form; a null bundle or a missing key skips both.
        if (!(savedState == null || (signUpData2 = (SignUpBodyData) savedState.getParcelable("sign_up_data")) == null)) {
            signUpManager.setSavedRequest(signUpData2);
            getSignUpDataSubject().onNext(signUpData2);
        }
        if (savedState != null) {
            final SignUpStep savedStep = savedState.getParcelable("sign_up_step");
            // Re-emits the saved step only when it differs from the current one, so observers are
            // not sent the same step twice.
            if (savedStep != null && !Intrinsics.areEqual(getStepSubject().getValue(), savedStep)) {
                getStepSubject().onNext(savedStep);
            }
        }
        if (savedState != null) {
            String pendingCredential = savedState.getString("pending_credential");
            // Runs last, so a saved pending credential overrides the step restored above. For
            // example, saved step DOB_CAPTURE with pending credential "x" ends on ACTIVATION,
            // while a blank stored value ends on MAIN_FORM.
            if (pendingCredential != null) {
                restorePendingCredential(pendingCredential);
            }
        }
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Only non-null values are written. The keys match those read in onRestoreState, and an
        // absent key makes restore leave that part unchanged.
        SignUpBodyData savedRequest = signUpManager.getSavedRequest();
        if (savedRequest != null) {
            outState.putParcelable("sign_up_data", savedRequest);
        }
        String pendingCredential = signUpManager.getPendingCredential();
        if (pendingCredential != null) {
            outState.putString("pending_credential", pendingCredential);
        }
        SignUpStep value = getStepSubject().getValue();
        if (value != null) {
            outState.putParcelable("sign_up_step", value);
        }
    }

    public final BehaviorSubject<SignUpStep> stepSubject;
    public final PublishSubject<SignUpBodyData> signUpDataSubject;

    @NotNull
    @Override
    public BehaviorSubject<SignUpStep> getStepSubject() {
        return this.stepSubject;
    }

    @NotNull
    @Override
    public PublishSubject<SignUpBodyData> getSignUpDataSubject() {
        return this.signUpDataSubject;
    }

    @Nullable
    @Override
    public SignUpBodyData getSignUpData() {
        // Read from the manager rather than from the subject, so it returns whatever the manager
        // currently holds as the saved request.
        return signUpManager.getSavedRequest();
    }

    @Override
    public void setDateOfBirth(@NotNull String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Sends the date through subscribeRegistration, so a successful retry moves to ACTIVATION
        // and a further error is handled the same way as a main-form failure.
        subscribeRegistration(SignUpManager.signUpDefault(signUpManager, null, null, null, null, null, null, null, null, date, 255, null));
    }

    @Override
    public void goBack() {
        Object resolvedStep;
        // With a non-blank pending credential, back from ACTIVATION emits UNKNOWN; without one it
        // falls through to the mapping below and goes to MAIN_FORM.
        if (getStepSubject().getValue() == SignUpStep.ACTIVATION) {
            String pendingCredential = signUpManager.getPendingCredential();
            if (!(pendingCredential == null || StringsKt.isBlank(pendingCredential))) {
                getStepSubject().onNext(SignUpStep.UNKNOWN);
                return;
            }
        }
        // Back is ignored on SECONDARY_CREDENTIAL. Otherwise ACTIVATION and DOB_CAPTURE map to
        // MAIN_FORM, and MAIN_FORM, UNKNOWN or no step yet map to UNKNOWN.
        if (getStepSubject().getValue() != SignUpStep.SECONDARY_CREDENTIAL) {
            SignUpStep value = getStepSubject().getValue();
            if (value != null) {
                switch (value) {
                    case ACTIVATION:
                    case DOB_CAPTURE:
                        resolvedStep = SignUpStep.MAIN_FORM;
                        break;
                    default:
                        resolvedStep = SignUpStep.UNKNOWN;
                        break;
                }
            } else {
                resolvedStep = SignUpStep.UNKNOWN;
            }
            getStepSubject().onNext((SignUpStep)(resolvedStep));
        }
    }

    @Override
    public void activate(@NonNull String activationCode) {
        Intrinsics.checkNotNullParameter(activationCode, "activationCode");
        // A blank code marks the form invalid and sends no request.
        if (StringsKt.isBlank(activationCode)) {
            runOnView(ShowActivationCodeRequired.INSTANCE);
            return;
        }
        // The activation request passes through the anti-fraud transformer before subscribing;
        // success continues in onActivated, and failure shows a message through onActivateError.
        Disposable disposable = signUpManager.activate(activationCode).compose(antiFraudManager.activateTransformer()).subscribe(response -> onActivateSuccess(this, response), error -> onActivateError(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "signUpManager.activateUs\u2026     }\n                })");
        addDisposable(disposable);
    }

    @Override
    public void submitCredential(final String credential, final String repeatCredential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
        // The format is checked before the repeat match, so an invalid credential reports only the
        // format error even when the two entries also differ.
        if (!credentialUtils.isValidCredential(credential)) {
            final class ShowInvalidCredential extends Lambda implements Function1 {
                ShowInvalidCredential() {
                    super(1);
                }

                public final void runOnView(@NonNull SignUpView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");

                    String str;
                    CredentialValidator.CredentialType it = credentialUtils.getCredentialType();
                    // BOTH uses the email message, matching the email request chosen below; any
                    // other type throws NoWhenBranchMatchedException.
                    switch (it) {
                        case EMAIL:
                        case BOTH:
                            str = resourceManager.getString(R.string.error_invalid_email);
                            break;
                        case PHONE:
                            str = resourceManager.getString(R.string.error_invalid_phone);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNullExpressionValue(str, "when (credentialUtils.cr…                        }");
                    $this$runOnView.showError(str);
                }

                @Override
                public Object invoke(Object signUpView) {
                    runOnView((SignUpView) signUpView);
                    return Unit.INSTANCE;
                }
            }
            runOnView(new ShowInvalidCredential());
        } else if (!credentialUtils.isCredentialMatch(credential, repeatCredential)) {
            final class ShowCredentialMismatch extends Lambda implements Function1 {
                ShowCredentialMismatch() {
                    super(1);
                }

                public final void runOnView(@NonNull SignUpView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");

                    String str;
                    CredentialValidator.CredentialType it = credentialUtils.getCredentialType();
                    // The same type mapping as above picks the mismatch text, so the wording
                    // matches the request that would have been sent.
                    switch (it) {
                        case EMAIL:
                        case BOTH:
                            str = resourceManager.getString(R.string.error_sign_up_repeat_email_dont_match);
                            break;
                        case PHONE:
                            str = resourceManager.getString(R.string.error_sign_up_repeat_phone_dont_match);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNullExpressionValue(str, "when (credentialUtils.cr…                        }");
                    $this$runOnView.showError(str);
                }

                @Override
                public Object invoke(Object signUpView) {
                    runOnView((SignUpView) signUpView);
                    return Unit.INSTANCE;
                }
            }
            runOnView(new ShowCredentialMismatch());
        } else {
            Single task;
            // Email and BOTH types submit through getUserCredential and PHONE through
            // addPhoneCredential. Each call gets a progress dialog argument built from the
            // progress_abstract text.
            switch (credentialUtils.getCredentialType()) {
                case BOTH:
                case EMAIL:
                    task = sdkHelper.getUserCredential(credential, true, ProgressDialogFactory.showDialogFromResIdsDefaults(loadingManager, R.string.progress_abstract, 0, false, null, 14, null));
                    break;
                case PHONE:
                    task = sdkHelper.addPhoneCredential(credential, true, ProgressDialogFactory.showDialogFromResIdsDefaults(loadingManager, R.string.progress_abstract, 0, false, null, 14, null));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Success navigates on through NavigateAfterRegistration; failure shows the error
            // text, or the generic text when there is none.
            Disposable disposable = task.subscribe((Consumer<UserCredential>) userCredential -> onCredentialSubmitted(this, userCredential),
                    (Consumer<Throwable>) error -> onCredentialSubmitError(this, error));
            Intrinsics.checkNotNullExpressionValue(disposable, "task.subscribe(\n        …              }\n        )");
            addDisposable(disposable);
        }
    }

    @Override
    public void submitSignUp(@Nullable String referralCode, @NonNull String firstName, @NonNull String lastName, @NonNull String credential, @NonNull String password, @NonNull String repeatPassword, boolean useDataConsent, boolean receiveMarketing) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(repeatPassword, "repeatPassword");

        // Field checks and request building happen in signUpManager, and its Single is handled by
        // subscribeRegistration in the same way as the DOB retry.
        subscribeRegistration(signUpManager.submitSignUp(referralCode, firstName, lastName, credential, password, repeatPassword, useDataConsent, receiveMarketing));
    }

    public final void resendActivation() {
        // Success moves the step to ACTIVATION; failure shows the error message and leaves the
        // step unchanged.
        Disposable disposable = signUpManager.resendActivation().subscribe(() -> onResendActivationSuccess(this), error -> onResendActivationError(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "signUpManager.resendActi\u2026 }\n                    })");
        addDisposable(disposable);
    }

    /**
     * Shared by submitSignUp and setDateOfBirth, so both paths get the same success and error
     * handling.
     */
    public final void subscribeRegistration(Single<UserRegistrationResponse> it) {
        Disposable disposable = it.subscribe(response -> onRegistrationSuccess(this, response), error -> onRegistrationError(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "it");
        addDisposable(disposable);
    }

    public final void onActivated(UserActivateResponse activationResponse) {
        // The stored referral code is claimed on every activation, before the step decision;
        // claimReferral skips a null or blank code.
        claimReferral(storageHelper.getRefCode());
        // When both credential kinds are required, the flow shows SECONDARY_CREDENTIAL; otherwise
        // the view navigates on directly.
        if (credentialUtils.isBothCredentials()) {
            getStepSubject().onNext(SignUpStep.SECONDARY_CREDENTIAL);
        } else {
            runOnView(NavigateToNextStep.INSTANCE);
        }
    }

    /**
     * Does nothing if no view is attached or the view returns no confirmation. A confirmed resend
     * leads to a resent activation, which moves the flow to ACTIVATION.
     */
    public final void offerResendActivation(@NonNull String pendingCredential) {
        Single<Boolean> confirmation;
        SignUpView view = getView();
        if (!(view == null || (confirmation = view.confirmResendActivation(pendingCredential)) == null)) {
            Disposable disposable = confirmation.subscribe((Consumer<Boolean>) confirmed -> onResendConfirmation(this, confirmed),
                    (Consumer<Throwable>) error -> {
                        onResendConfirmationError(error);
                        onResendActivationError(this, error);
                    });
            if (disposable != null) {
                addDisposable(disposable);
            }
        }
    }

    public final void claimReferral(@Nullable String referralCode) {
        if (!(referralCode == null || StringsKt.isBlank(referralCode))) {
            // The stored code is cleared before the request, so it is claimed from storage once,
            // whether or not the claim succeeds.
            storageHelper.setRefCode(null);
            // Results are observed only through the analytics hooks; both subscribe consumers
            // ignore their input.
            Disposable disposable = sdkHelper.claimReferral(referralCode, null).doOnSubscribe(subscription -> onClaimReferralSubscribe(subscription)).doOnSuccess(response -> onClaimReferralSuccess(response)).doOnError(error -> onClaimReferralError(error)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.claimReferral(\u2026unctions.emptyConsumer())");
        }
    }

    public static final void onRegistrationError(SignUpPresenterImpl presenter, Throwable error) {
        // SignUpError subtypes are handled one by one, and a subtype not listed here shows
        // nothing. Any other Throwable shows its message, or the generic error text when the
        // message is null.
        if (error instanceof SignUpManager.SignUpError) {
            SignUpManager.SignUpError signUpError = (SignUpManager.SignUpError) error;
            if (signUpError instanceof SignUpManager.SignUpError.PendingAccount) {
                // For a pending account, the presenter offers to resend activation to the
                // credential carried by the error.
                presenter.offerResendActivation(((SignUpManager.SignUpError.PendingAccount) error).getCredential());
            } else if (signUpError instanceof SignUpManager.SignUpError.CredentialValidationError) {
                final class ShowValidationError extends Lambda implements Function1 {
                    ShowValidationError() {
                        super(1);
                    }

                    public final void showValidationError(@NonNull SignUpView $this$runOnView) {
                        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                        String message = error.getMessage();
                        // A validation error must carry a message; a null message throws
                        // NullPointerException at this check.
                        Intrinsics.checkNotNull(message);
                        $this$runOnView.showError(message);
                    }

                    @Override
                    public Object invoke(Object signUpView) {
                        showValidationError((SignUpView) signUpView);
                        return Unit.INSTANCE;
                    }
                }
                presenter.runOnView(new ShowValidationError());
            } else if (signUpError instanceof SignUpManager.SignUpError.FormError) {
                presenter.runOnView(ShowFormError.INSTANCE);
            } else if (signUpError instanceof SignUpManager.SignUpError.DOBRequired) {
                final class ShowDobCapture extends Lambda implements Function1 {
                    ShowDobCapture() {
                        super(1);
                    }

                    public final void showDobCapture(@NonNull SignUpView $this$runOnView) {
                        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                        // Moves to DOB_CAPTURE, where setDateOfBirth resubmits the registration
                        // with the date.
                        presenter.getStepSubject().onNext(SignUpStep.DOB_CAPTURE);
                    }

                    @Override
                    public Object invoke(Object signUpView) {
                        showDobCapture((SignUpView) signUpView);
                        return Unit.INSTANCE;
                    }
                }
                presenter.runOnView(new ShowDobCapture());
            }
        } else {
            final class ShowRegistrationError extends Lambda implements Function1 {
                ShowRegistrationError() {
                    super(1);
                }

                public final void showRegistrationError(@NonNull SignUpView $this$runOnView) {
                    Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                    String message = error.getMessage();
                    if (message == null) {
                        message = presenter.resourceManager.getString(R.string.error_abstract);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                    }
                    $this$runOnView.showError(message);
                }

                @Override
                public Object invoke(Object signUpView) {
                    showRegistrationError((SignUpView) signUpView);
                    return Unit.INSTANCE;
                }
            }
            presenter.runOnView(new ShowRegistrationError());
        }
    }

    public static final void onActivateSuccess(SignUpPresenterImpl presenter, UserActivateResponse response) {
        presenter.onActivated(response);
    }

    public static final void onActivateError(SignUpPresenterImpl presenter, Throwable error) {
        final class ShowActivationError extends Lambda implements Function1 {
            ShowActivationError() {
                super(1);
            }

            public final void showActivationError(@NonNull SignUpView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                // HTTP 422: the activation code was rejected
                if (error instanceof RestError && ((RestError) error).getCode() == 422) {
                    String string = presenter.resourceManager.getString(R.string.error_invalid_activation_code);
                    Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026_invalid_activation_code)");
                    $this$runOnView.showError(string);
                } else {
                    String message = error.getMessage();
                    if (message == null) {
                        message = presenter.resourceManager.getString(R.string.error_abstract);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                    }
                    $this$runOnView.showError(message);
                }
            }

            @Override
            public Object invoke(Object signUpView) {
                showActivationError((SignUpView) signUpView);
                return Unit.INSTANCE;
            }
        }
        presenter.runOnView(new ShowActivationError());
    }

    public static final void onResendActivationSuccess(SignUpPresenterImpl presenter) {
        // A resend moves to ACTIVATION even when the offer was made while on MAIN_FORM or
        // DOB_CAPTURE.
        presenter.getStepSubject().onNext(SignUpStep.ACTIVATION);
    }

    public static final void onResendActivationError(SignUpPresenterImpl presenter, Throwable error) {
        final class ShowResendError extends Lambda implements Function1 {
            ShowResendError() {
                super(1);
            }

            public final void showResendError(@NonNull SignUpView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String message = error.getMessage();
                if (message == null) {
                    message = presenter.resourceManager.getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                }
                $this$runOnView.showError(message);
            }

            @Override
            public Object invoke(Object signUpView) {
                showResendError((SignUpView) signUpView);
                return Unit.INSTANCE;
            }
        }
        presenter.runOnView(new ShowResendError());
    }

    public static final void onRegistrationSuccess(SignUpPresenterImpl presenter, UserRegistrationResponse response) {
        final class ShowActivationStep extends Lambda implements Function1 {
            ShowActivationStep() {
                super(1);
            }

            public final void showActivationStep(@NonNull SignUpView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                // Registration success always moves to ACTIVATION, and the step change is made
                // from inside the view action.
                presenter.getStepSubject().onNext(SignUpStep.ACTIVATION);
            }

            @Override
            public Object invoke(Object signUpView) {
                showActivationStep((SignUpView) signUpView);
                return Unit.INSTANCE;
            }
        }
        presenter.runOnView(new ShowActivationStep());
    }

    public static final void onResendConfirmation(SignUpPresenterImpl presenter, Boolean confirmed) {
        // Declining the prompt does nothing and leaves the current step as it is.
        if (confirmed) {
            presenter.resendActivation();
        }
    }

    public static final void onResendConfirmationError(Throwable error) {
        // Confirmation failures are printed here; offerResendActivation also shows them to the user.
        error.printStackTrace();
    }

    public static final void onClaimReferralSubscribe(Disposable subscription) {
        // Called when the claim subscribes, so a code is tracked as entered even if the request
        // then fails.
        AnalyticsTracker.INSTANCE.trackReferralCodeEntered();
    }

    public static final void onClaimReferralSuccess(ClaimReferalResponse response) {
        AnalyticsTracker.INSTANCE.trackReferralCodeRedeemed();
    }

    public static final void onClaimReferralError(Throwable error) {
        // The error message may be null and is passed on as it is.
        AnalyticsTracker.INSTANCE.trackReferralCodeFailed(error.getMessage());
    }

    public static final void onCredentialSubmitted(SignUpPresenterImpl presenter, UserCredential credential) {
        // Reached after the secondary credential is submitted; NavigateAfterRegistration calls the
        // same view method as the single-credential path.
        presenter.runOnView(NavigateAfterRegistration.INSTANCE);
    }

    public static final void onCredentialSubmitError(SignUpPresenterImpl presenter, Throwable error) {
        final class ShowCredentialError extends Lambda implements Function1 {
            ShowCredentialError() {
                super(1);
            }

            public final void showCredentialError(@NonNull SignUpView $this$runOnView) {
                Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
                String message = error.getMessage();
                if (message == null) {
                    message = presenter.resourceManager.getString(R.string.error_abstract);
                    Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                }
                $this$runOnView.showError(message);
            }

            @Override
            public Object invoke(Object signUpView) {
                showCredentialError((SignUpView) signUpView);
                return Unit.INSTANCE;
            }
        }
        presenter.runOnView(new ShowCredentialError());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
