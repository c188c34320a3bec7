/*
 * Defines the sign-up presenter contract. The view writes each form input into a BehaviorSubject
 * and reads validity from derived observables. It then calls submit or getFirstInvalidField, which
 * act on the current values.
 */
package app.signup;

import app.base3.BasePresenter;

import app.util2.CredentialValidator;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class SignUpPresenter extends BasePresenter<SignUpView> {
    
    public abstract BehaviorSubject<String> getCredentialInput();

    public abstract BehaviorSubject<String> getReferralCodeInput();

    public abstract BehaviorSubject<String> getFirstNameInput();

    public abstract BehaviorSubject<String> getLastNameInput();

    public abstract BehaviorSubject<String> getPasswordInput();

    public abstract BehaviorSubject<String> getRepeatPasswordInput();

    public abstract BehaviorSubject<Boolean> getReceiveMarketing();

    public abstract BehaviorSubject<Boolean> getUseDataConsent();

    public abstract Observable<Boolean> getFormValid();

    public abstract Observable<Boolean> getPasswordsMatch();

    public abstract CredentialValidator.CredentialType getCredentialState();

    public abstract void submit();

    /**
     * In SignUpPresenterImpl, this returns null when every check passes; otherwise it returns the
     * first failing field in form order.
     */
    public abstract SignUpField getFirstInvalidField();
}
