/*
 * Adds an extra credential to the current user in two stages: submitCredential requests a
 * credential for an email (step 0) or a phone number (step 1), and activateToken confirms it with
 * the code the user enters, then refreshes the user. State is shared through three
 * BehaviorSubjects seeded in the constructor: the step, a loading flag that both request methods
 * check before starting, and a seconds countdown. The userCredential returned by the last
 * successful submit is also shared, and activation and resend both need it. Submitting starts a
 * 60-second countdown, and resendCredential resubmits the stored credential only once that
 * countdown reads 0. Request and validation errors are printed and passed to the view as a
 * ShowErrorAction.
 */
package addaccount;

import com.dorvono.peppersdk.model.users.UserCredential;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.AppResources;

import app.util2.CredentialValidator;
import app.util2.ErrorHandler;

public final class AddAccountPresenter extends AddAccountPresenterBase {
    /**
     * Countdown length in seconds; intervalRange is asked for COUNTDOWN + 1 ticks so the stream
     * shows every value from 60 down to 0.
     */
    private static final long COUNTDOWN = 60;
    /**
     * Value published when a countdown completes; resendCredential allows a resend only while the
     * countdown stream holds 0.
     */
    private static final int COUNTDOWN_COMPLETE = 0;
    public final PepperApiRepository sdkHelper;
    public final ErrorHandler rxUtils;
    public final AppResources resourceManager;
    public final CredentialValidator credentialUtils;
    /**
     * Set by a successful submitCredential and null until then; activateToken and resendCredential
     * both return without doing anything while it is null.
     */
    public UserCredential userCredential;
    /**
     * Selects the credential kind: 0 means email and 1 means phone, and any other value makes
     * isValidCredential reject every input and submitCredential send no request. setStep writes
     * it.
     */
    public int step;
    public final BehaviorSubject<Integer> stepSubject;
    public final BehaviorSubject<Boolean> loadingSubject;
    public final BehaviorSubject<Integer> countdownSubject;
    /**
     * The countdown subscription currently running, kept so the next startCountdown can dispose it
     * before starting another.
     */
    private Disposable countdownDisposable;

    public static final Companion Companion = new Companion(null);

    public AddAccountPresenter(PepperApiRepository sdkHelper,
                               ErrorHandler errorHandler,
                               AppResources appResources,
                               CredentialValidator credentialValidator) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(errorHandler, "rxUtils");
        Intrinsics.checkNotNullParameter(appResources, "resourceManager");
        Intrinsics.checkNotNullParameter(credentialValidator, "credentialUtils");
        this.sdkHelper = sdkHelper;
        rxUtils = errorHandler;
        resourceManager = appResources;
        credentialUtils = credentialValidator;
        // Seeds step 0, loading false and countdown 0; a BehaviorSubject replays its latest value
        // to each new subscriber, so a view that subscribes late still sees the current state.
        BehaviorSubject<Integer> stepDefault = BehaviorSubject.createDefault(0);
        Intrinsics.checkNotNullExpressionValue(stepDefault, "createDefault(AddSeconda\u2026ct.Step.ENTER_CREDENTIAL)");
        stepSubject = stepDefault;
        BehaviorSubject<Boolean> loadingDefault = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(loadingDefault, "createDefault(false)");
        loadingSubject = loadingDefault;
        BehaviorSubject<Integer> countdownDefault = BehaviorSubject.createDefault(0);
        Intrinsics.checkNotNullExpressionValue(countdownDefault, "createDefault(0)");
        countdownSubject = countdownDefault;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void startCountdown() {
        // Stops any running countdown first, so two intervals never write to the countdown stream
        // at the same time.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Emits elapsed values 0 to 60, the first at once and then one a second, on the
        // computation scheduler that intervalRange uses by default. Each tick publishes COUNTDOWN
        // - elapsed, so elapsed 10 gives 50 and the last tick gives 0.
        Disposable disposable = Observable.intervalRange(0L, COUNTDOWN + 1, 0L, 1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long elapsed) {
                        AddAccountPresenter.this.getCountdownStream().onNext(Integer.valueOf((int) (AddAccountPresenter.COUNTDOWN - elapsed.longValue())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        // On completion it publishes 0 again, so the stream is left at
                        // COUNTDOWN_COMPLETE once the interval ends.
                        AddAccountPresenter.this.getCountdownStream().onNext(Integer.valueOf(AddAccountPresenter.COUNTDOWN_COMPLETE));
                    }
                }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "d");
        countdownDisposable = disposable;
        // Kept in two places: the field lets the next startCountdown stop this countdown, and
        // addDisposable registers it with the presenter.
        addDisposable(disposable);
    }

    /**
     * Shared failure path for validation and request errors: the stack trace is printed, and a
     * ShowErrorAction carrying the throwable is handed to whenAttached.
     */
    public final void handleError2(Throwable throwable) {
        throwable.printStackTrace();
        whenAttached(new ShowErrorAction(throwable));
    }

    @Override
    public BehaviorSubject<Integer> getStepStream() {
        return this.stepSubject;
    }

    @Override
    public BehaviorSubject<Boolean> getLoadingStream() {
        return this.loadingSubject;
    }

    @Override
    public BehaviorSubject<Integer> getCountdownStream() {
        return this.countdownSubject;
    }

    @Override
    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Blank input is invalid whatever the step; otherwise step 0 checks for an email, step 1 for a
     * phone number, and any other step returns false.
     */
    @Override
    public boolean isValidCredential(String credential) {
        boolean valid;
        Intrinsics.checkNotNullParameter(credential, "credential");
        if (StringsKt.isBlank(credential)) {
            return false;
        }
        int step = this.step;
        if (step != 0) {
            valid = step == 1 ? this.credentialUtils.isValidPhone(credential) : false;
        } else {
            valid = this.credentialUtils.isValidEmail(credential);
        }
        return valid;
    }

    /**
     * Only blank tokens are rejected; no format check is made here.
     */
    @Override
    public boolean isValidToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return !StringsKt.isBlank(token);
    }

    @Override
    public void activateToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Returns at once while the loading stream holds true, so a repeated tap cannot start a
        // second activation while one is marked as in progress.
        if (Intrinsics.areEqual(getLoadingStream().getValue(), true)) {
            return;
        }
        if (!isValidToken(token)) {
            handleError2(new IllegalArgumentException(this.resourceManager.getString(R.string.dialog_activation_code_empty)));
            return;
        }
        UserCredential userCredential = this.userCredential;
        // Without a credential from an earlier successful submit there is nothing to activate, so
        // the call ends silently and no error is shown.
        if (userCredential != null) {
            // Links the account and then refreshes the user. The success dialog shows only if both
            // succeed; any failure goes to handleError2.
            Disposable disposable = this.sdkHelper.activateAdditionalCredential(userCredential.getId(), token, null)
                    .andThen(this.sdkHelper.refreshUser(null).ignoreElement())
                    .compose(this.rxUtils.showProgressCompletable(getLoadingStream()))
                    .subscribe(new Action() {
                        @Override
                        public final void run() {
                            AddAccountPresenter.this.whenAttached(EnableResendAction.INSTANCE);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            AddAccountPresenter.this.handleError2(throwable);
                        }
                    });

            Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.activateAdditi\u2026  }, { handleError(it) })");
            addDisposable(disposable);
        }
    }

    @Override
    public void submitCredential(String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        if (Intrinsics.areEqual(getLoadingStream().getValue(), true)) {
            return;
        }
        // A null result from normalize ends the call without an error; only a non-null normalized
        // value goes on to validation and the request.
        String normalize = this.credentialUtils.normalize(credential);
        if (normalize == null) {
            return;
        }
        if (!isValidCredential(normalize)) {
            handleError2(new IllegalArgumentException(this.resourceManager.getString(R.string.error_invalid_email)));
            return;
        }
        int step = this.step;
        Single<UserCredential> task;
        // Step 1 adds a phone credential and step 0 an email credential. Other steps
        // return without a request.
        if (step != 0) {
            if (step != 1) {
                return;
            }
            task = sdkHelper.getUserCredentialFresh(normalize, null);
        } else {
            task = sdkHelper.getUserCredential(normalize, null);
        }
        // doOnSubscribe comes after compose, so the countdown starts as soon as subscribe runs,
        // before the request answers and whether or not it succeeds.
        Disposable disposable = task.compose(rxUtils.showProgressSingle(getLoadingStream())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                AddAccountPresenter.this.startCountdown();
            }
        }).subscribe(new Consumer<UserCredential>() {
            @Override
            public final void accept(UserCredential userCredential) {
                // The credential is stored for activateToken and resendCredential, and the step
                // stream moves to 1.
                AddAccountPresenter.this.userCredential = userCredential;
                AddAccountPresenter.this.getStepStream().onNext(1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                AddAccountPresenter.this.handleError2(throwable);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "task\n                .co\u2026  }, { handleError(it) })");
        addDisposable(disposable);
    }

    @Override
    public void resendCredential() {
        // Resend is allowed only when the countdown reads exactly 0; a null or nonzero value, as
        // while a countdown is running, ignores the call.
        Integer countdown = getCountdownStream().getValue();
        if (countdown == null || countdown.intValue() != 0) {
            return;
        }
        UserCredential userCredential = this.userCredential;
        String credential = userCredential != null ? userCredential.getCredential() : null;
        // Resubmits the stored credential's own value through submitCredential, so it passes the
        // same loading guard, normalization and validation under the current step, and it restarts
        // the countdown.
        if (credential == null || StringsKt.isBlank(credential)) {
            return;
        }
        submitCredential(credential);
    }
}
