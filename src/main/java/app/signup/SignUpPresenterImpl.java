/*
 * Keeps each sign-up input in a BehaviorSubject seeded with an empty string or false, and derives
 * from these a form-validity stream and a password-match stream. The constructor builds those
 * streams, renders the parent presenter's saved sign-up data, and renders it again whenever the
 * parent's data subject emits. submit forwards the current values to the parent presenter.
 * getFirstInvalidField checks the values in a fixed order and reports some credential failures to
 * analytics.
 */
package app.signup;

import com.elnono.tenants.tenantname.managers.SignUpManager;

import app.core.AnalyticsTracker;
import app.core.SignUpValidator;

import app.util2.CredentialValidator;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SignUpPresenterImpl extends SignUpPresenter {

    /**
     * Supplies the credential mode and normalization used by getCredentialState and
     * getFirstInvalidField.
     */
    public final CredentialValidator credentialUtils;
    
    public final SignUpValidator signUpValidationManager;

    /**
     * Holds the sign-up data shown in the form and receives the values passed on by submit.
     */
    public final signup.SignUpPresenter parentPresenter;
    
    /**
     * Seeded with "" so every combineLatest below emits as soon as it is subscribed, without
     * waiting for user input.
     */
    public final BehaviorSubject<String> firstNameInput = BehaviorSubject.createDefault("");

    public final BehaviorSubject<String> lastNameInput = BehaviorSubject.createDefault("");

    public final BehaviorSubject<String> credentialInput = BehaviorSubject.createDefault("");

    public final BehaviorSubject<String> passwordInput = BehaviorSubject.createDefault("");

    public final BehaviorSubject<String> repeatPasswordInput = BehaviorSubject.createDefault("");

    public final BehaviorSubject<String> referralCodeInput = BehaviorSubject.createDefault("");

    /**
     * Starts false, so formValid's first emission is false: valid names, a valid credential and
     * confirmed passwords still give false until this becomes true.
     */
    public final BehaviorSubject<Boolean> useDataConsent = BehaviorSubject.createDefault(Boolean.FALSE); 
    
    public final BehaviorSubject<Boolean> receiveMarketing = BehaviorSubject.createDefault(Boolean.FALSE);

    public final Observable<Boolean> formValid;

    public final Observable<Boolean> passwordsMatch;

    @Override
    public void onInit() {
    }

    public SignUpPresenterImpl(
        CredentialValidator credentialUtils, 
        SignUpValidator signUpValidationManager, 
        signup.SignUpPresenter parentPresenter
    ) {
        this.credentialUtils = credentialUtils;
        this.signUpValidationManager = signUpValidationManager;
        this.parentPresenter = parentPresenter;

        // The subject fields are initialized before this constructor body runs, so these getters
        // already return non-null subjects here.
        Observable<Boolean> fullNameValid = Observable.combineLatest(
            getFirstNameInput(),
            getLastNameInput(),
            (t1, t2) -> signUpValidationManager.areNamesPresent(t1, t2)
        );

        Observable<Boolean> phoneValid = getCredentialInput().map(it -> signUpValidationManager.isEmailValid(it));

        // Recomputed each time either password subject emits.
        Observable<Boolean> repeatedPasswordValid = Observable.combineLatest(
            getPasswordInput(),
            getRepeatPasswordInput(),
            (t1, t2) -> signUpValidationManager.isPhoneConfirmed(t1, t2)
        );

        // A still blank repeated password is not reported as a mismatch
        passwordsMatch = Observable.combineLatest(
            getPasswordInput(),
            getRepeatPasswordInput(),
            (t1, t2) -> StringsKt.isBlank(t2) || Objects.equals(t1, t2)
        );

        // Requires a valid name, a valid credential, a valid repeated password and use-data
        // consent. receiveMarketing plays no part here.
        formValid = Observable.combineLatest(
            fullNameValid,
            phoneValid,
            repeatedPasswordValid,
            getUseDataConsent(),
            (t1, t2, t3, t4) -> t1 && t2 && t3 && t4
        );

        // Renders any data the parent already holds before listening for changes; showSignUpData
        // skips null data.
        SignUpManager.SignUpBodyData signUpData = parentPresenter.getSignUpData();
        showSignUpData(signUpData);

        // The emitted item is ignored; each emission makes the presenter read the data from the
        // parent again.
        addDisposable(parentPresenter.getSignUpDataSubject().subscribe(
            data -> {
                showSignUpData(parentPresenter.getSignUpData());
            })
        );
    }

    @Override
    public BehaviorSubject<String> getFirstNameInput() {
        return this.firstNameInput;
    }

    @Override
    public BehaviorSubject<String> getLastNameInput() {
        return this.lastNameInput;
    }

    @Override
    public BehaviorSubject<String> getCredentialInput() {
        return this.credentialInput;
    }

    @Override
    public CredentialValidator.CredentialType getCredentialState() {
        // Depends only on credentialUtils, not on the credential the user typed.
        return credentialUtils.getCredentialType();
    }

    @Override
    public BehaviorSubject<String> getPasswordInput() {
        return this.passwordInput;
    }

    @Override
    public BehaviorSubject<String> getRepeatPasswordInput() {
        return this.repeatPasswordInput;
    }

    @Override
    public BehaviorSubject<String> getReferralCodeInput() {
        return this.referralCodeInput;
    }

    @Override
    public BehaviorSubject<Boolean> getReceiveMarketing() {
        return receiveMarketing;
    }

    @Override
    public BehaviorSubject<Boolean> getUseDataConsent() {
        return this.useDataConsent;
    }

    @Override
    public Observable<Boolean> getFormValid() {
        return this.formValid;
    }

    @Override
    public Observable<Boolean> getPasswordsMatch() {
        return this.passwordsMatch;
    }

    public final void showSignUpData(SignUpManager.SignUpBodyData signUpData) {
       if (signUpData != null) {
            // whenAttached receives the action, which takes the view as its single argument.
            whenAttached(this.new RenderFormAction(signUpData));
       }
    }

    /**
     * A one-argument Kotlin function object (arity 1 is passed to Lambda), so it can be handed to
     * whenAttached; it captures the data to render.
     */
    public final class RenderFormAction extends Lambda implements Function1 {
        public RenderFormAction(SignUpManager.SignUpBodyData signUpData) {
            super(1);
            this.signUpData = signUpData;
        }

        public final void fillView(SignUpView view) {
            view.fillForm(
                signUpData.getFirstName(),
                signUpData.getLastName(),
                signUpData.getCredential(),
                signUpData.getPassword(),
                signUpData.getRepeatPassword(),
                signUpData.getRefCode(),
                signUpData.getUseData(),
                signUpData.getReceiveMarketing()
            );
        }

        @Override
        public Object invoke(Object view) {
            // Casts the argument to SignUpView, so any other argument throws ClassCastException;
            // Unit is returned as the Kotlin void result.
            this.fillView((SignUpView) view);
            return Unit.INSTANCE;
        }

        public final SignUpManager.SignUpBodyData signUpData;
    }

    @Override
    public void submit() {
        // Reads the latest subject values. Nulls become empty strings or false, except the referral
        // code, which is passed on as read.
        String referralCode = getReferralCodeInput().getValue();
        String firstName = getFirstNameInput().getValue();
        String lastName = getLastNameInput().getValue();
        String credential = getCredentialInput().getValue();
        String password = getPasswordInput().getValue();
        String repeatPassword = getRepeatPasswordInput().getValue();
        Boolean useData = getUseDataConsent().getValue();
        Boolean receiveMarketing = getReceiveMarketing().getValue();
        // Sends the values whether or not formValid is true; callers decide when to call submit.
        parentPresenter.submitSignUp(
            referralCode,
            firstName == null ? "" : firstName,
            lastName == null ? "" : lastName,
            credential == null ? "" : credential,
            password == null ? "" : password,
            repeatPassword == null ? "" : repeatPassword,
            useData == null ? false : useData,
            receiveMarketing == null ? false : receiveMarketing
        );
    }

    @Override
    public SignUpField getFirstInvalidField() {
        // Stays null when every check passes.
        SignUpField returnVal = null;
        // Only the credential is normalized before validation; the other fields are checked as
        // typed.
        String phoneNumber = credentialUtils.normalize(getCredentialInput().getValue());
        // Checks run in form order and stop at the first failure. For example, an invalid last
        // name with a valid first name yields LAST_NAME even if the password also fails.
        if (!signUpValidationManager.hasText(getFirstNameInput().getValue())) {
            returnVal = SignUpField.FIRST_NAME;
        } else if (!signUpValidationManager.hasNonBlankText(getLastNameInput().getValue())) {
            returnVal = SignUpField.LAST_NAME;
        } else if (!signUpValidationManager.isEmailValid(phoneNumber)) {
            returnVal = SignUpField.CREDENTIAL;
        } else if (!signUpValidationManager.isPhoneValid(getPasswordInput().getValue())) {
            returnVal = SignUpField.PASSWORD;
        } else if (!signUpValidationManager.isPhoneConfirmed(getPasswordInput().getValue(), getRepeatPasswordInput().getValue())) {
            returnVal = SignUpField.REPEAT_PASS;
        } else if (!Objects.equals(getUseDataConsent().getValue(), Boolean.TRUE)) {
            returnVal = SignUpField.USE_DATA;
        }
        // Analytics runs only when the credential is the first failing field and credentialUtils
        // reports phone-only or both credential modes. For example, "+4412" sends "+44", and a
        // value shorter than three characters is sent whole.
        if (returnVal == SignUpField.CREDENTIAL && (credentialUtils.isPhoneOnly() || credentialUtils.isBothCredentials())) {
            // Reports the first three characters of the rejected credential
            if (phoneNumber != null && !StringsKt.isBlank(phoneNumber)) {
                AnalyticsTracker.INSTANCE.trackRegistrationInvalidPhone(StringsKt.take(phoneNumber, 3));
            }
        }
        return returnVal;
    }
}
