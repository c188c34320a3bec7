/*
 * Keeps the two credential fields as BehaviorSubjects seeded with empty strings and derives
 * validity streams from them. Text changes are normalized by CredentialValidator before they are
 * pushed. onSubmit reads the latest values and hands them to the parent sign-up presenter.
 * isCredentialValid returns the repeat-match stream, so what the view sees reflects only that
 * comparison.
 */
package app.signup.credential;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import app.core.SignUpValidator;
import app.text.StringUtils;
import app.util2.CredentialValidator;

import kotlin.jvm.internal.Intrinsics;

import signup.SignUpPresenter;

public final class SignUpCredentialPresenterImpl extends SignUpCredentialPresenter {
	/**
	 * Latest normalized credential; the empty default lets derived streams emit before the user
	 * types.
	 */
	public final BehaviorSubject<String> credentialSubject;
	public final BehaviorSubject<String> repeatCredentialSubject;
	public final Observable<Boolean> credentialValid;
	public final Observable<Boolean> repeatMatchValid;
	/**
	 * True only when the validator accepts the credential and reports that it matches the repeat
	 * value.
	 */
	public final Observable<Boolean> formValid;
	public final SignUpValidator validationManager;
	public final CredentialValidator credentialUtils;
	public final SignUpPresenter parentPresenter;


	public BehaviorSubject<String> credentialSubject() {
		return this.credentialSubject;
	}

	public BehaviorSubject<String> repeatCredentialSubject() {
		return this.repeatCredentialSubject;
	}

	public SignUpCredentialPresenterImpl(SignUpValidator validationManager,
										 CredentialValidator credentialUtils,
										 SignUpPresenter parentPresenter) {

		super();
		// Rejects null dependencies before any stream is built.
		Intrinsics.checkNotNullParameter(validationManager, "validationManager");
		Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
		Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");

		this.validationManager = validationManager;
		this.credentialUtils = credentialUtils;
		this.parentPresenter = parentPresenter;

		BehaviorSubject<String> cred = BehaviorSubject.createDefault("");
		Intrinsics.checkNotNullExpressionValue(cred, "createDefault(\"\")");
		this.credentialSubject = cred;

		BehaviorSubject<String> repeatCred = BehaviorSubject.createDefault("");
		Intrinsics.checkNotNullExpressionValue(repeatCred, "createDefault(\"\")");
		this.repeatCredentialSubject = repeatCred;

		// map is lazy: the email check runs per subscriber, and a new subscriber gets a result at
		// once because the subject replays its latest value.
		Observable<Boolean> observable = this.credentialSubject
				.map(new Function<String, Boolean>() {

					@Override
					public final Boolean apply(String it) {
						Intrinsics.checkNotNullParameter(it, "it");
						return SignUpCredentialPresenterImpl.this.validationManager.isEmailValid(it);
					}
				});
		Intrinsics.checkNotNullExpressionValue(observable, "credential.map { validat….validateCredential(it) }");
		this.credentialValid = observable;
		// Valid while the repeat field is still blank or equal to the credential.
		observable = Observable.combineLatest(this.credentialSubject(), this.repeatCredentialSubject(), new BiFunction<String, String, Boolean>() {

			@Override
			public final Boolean apply(String credential, String repeatCredential) {
				Intrinsics.checkNotNullParameter(credential, "credential");
				Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
				return StringUtils.isBlank(repeatCredential) || Intrinsics.areEqual(credential, repeatCredential);
			}
		});
		Intrinsics.checkNotNullExpressionValue(observable, "combineLatest(credential…epeatCredential\n        }");
		this.repeatMatchValid = observable;
		// combineLatest re-evaluates on every change to either field and starts at once, since
		// both subjects already hold a value.
		observable = Observable.combineLatest(this.credentialSubject(), this.repeatCredentialSubject(), new BiFunction<String, String, Boolean>() {

			@Override
			public final Boolean apply(String credential, String repeatCredential) {
				Intrinsics.checkNotNullParameter(credential, "credential");
				Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
				return SignUpCredentialPresenterImpl.this.validationManager.isEmailValid(credential) &&
						SignUpCredentialPresenterImpl.this.validationManager.isCredentialMatching(credential, repeatCredential);
			}
		});
		Intrinsics.checkNotNullExpressionValue(observable, "combineLatest(credential…peatCredential)\n        }");
		this.formValid = observable;
	}

	@Override
	public Observable<Boolean> isCredentialValid() {
		// The view receives the match stream, not formValid, so its error covers only the repeat
		// comparison.
		return this.repeatMatchValid;
	}

	@Override
	public void onCredentialChanged(String credential) {
		Intrinsics.checkNotNullParameter(credential, "credential");
		// Normalization may return null; such input is dropped and the subject keeps its previous
		// value.
		String cred = this.credentialUtils.normalize(credential);
		if(cred != null) {
			this.credentialSubject().onNext(cred);
		}
	}

	@Override
	public void onRepeatCredentialChanged(String repeatCredential) {
		Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
		String cred = this.credentialUtils.normalize(repeatCredential);
		if(cred != null) {
			this.repeatCredentialSubject().onNext(cred);
		}
	}


	@Override
	public void onSubmit() {
		SignUpPresenter presenter = this.parentPresenter;
		// getValue gives null once the subject has completed or errored, so both values fall back
		// to empty strings.
		String value = (String)this.credentialSubject().getValue();
		if(value == null) {
			value = "";
		}

		String credential = value;
		value = (String)this.repeatCredentialSubject().getValue();
		if(value == null) {
			value = "";
		}

		// Validity is not checked here; the raw latest pair goes to the parent presenter as it is.
		presenter.submitCredential(credential, value);
	}
}
