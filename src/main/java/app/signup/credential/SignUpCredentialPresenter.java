/*
 * Declares the presenter contract the credential screen uses: feeding both text fields,
 * submitting, and observing a Boolean validity stream.
 */
package app.signup.credential;

import io.reactivex.Observable;

import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class SignUpCredentialPresenter extends BasePresenter<MvpView> {

	public abstract  Observable<Boolean> isCredentialValid();

	public abstract void onCredentialChanged(String credential);

	public abstract void onRepeatCredentialChanged(String msisdn);

	public abstract void onSubmit();
}
