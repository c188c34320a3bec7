/*
 * Declares the contract the add-credential view works against: step, loading and countdown
 * streams, a step setter, two validity checks, and the submit, resend and activate actions.
 * AddAccountPresenter implements it and narrows the step and loading streams to BehaviorSubjects.
 */
package addaccount;

import app.base3.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class AddAccountPresenterBase extends BasePresenter<AddAccountView> {
    public abstract Observable<Integer> getStepStream();

    public abstract Observable<Boolean> getLoadingStream();

    public abstract BehaviorSubject<Integer> getCountdownStream();

    public abstract void setStep(int step);

    public abstract boolean isValidCredential(String credential);

    public abstract boolean isValidToken(String token);

    public abstract void activateToken(String token);

    public abstract void submitCredential(String credential);

    public abstract void resendCredential();
}
