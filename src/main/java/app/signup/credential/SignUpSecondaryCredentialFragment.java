/*
 * Shows the secondary credential form, with two text fields and a continue button, styled through
 * the UI decorator and wired to SignUpCredentialPresenter. Each text change is forwarded to the
 * presenter, and both the done action and the button call onSubmit. The presenter's validity
 * stream sets or clears the error on the repeat field. The mismatch message depends on the
 * injected CredentialValidator's credential type, so credentialUtils must be injected (on attach)
 * before an invalid value arrives.
 */
package app.signup.credential;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.theporter.app.R;

import app.base3.MvpView;
import app.core.optional.ViewUtilsKt;
import app.databinding.SignUpSecondaryCredentialBinding;
import app.util2.CredentialValidator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Here, we will only be taking input from the user and subscribing for isCredentialValid; submitting is
 * handed to the presenter.
 */

public final class SignUpSecondaryCredentialFragment extends HiltFragmentBase<MvpView, SignUpCredentialPresenter, SignUpSecondaryCredentialBinding> implements MvpView {

	/**
	 * Factory holder; create() returns a fresh fragment with no arguments.
	 */
	public static final Companion Companion = new Companion(null);

	public final String tag = "SignUpSecondaryCredentialFragment";

	/**
	 * Resolved on the first getTitleKey call, so the resource manager is needed only when the
	 * title is read.
	 */
	public final Lazy title = LazyKt.lazy(() -> SignUpSecondaryCredentialFragment.this.getResourceManager().getString(R.string.sign_up_additional_email_title));

	/**
	 * Set by the members injector; reading it earlier through getCredentialUtils throws.
	 */
	public CredentialValidator credentialUtils;

	public final CredentialValidator getCredentialUtils() {

		CredentialValidator utils = this.credentialUtils;
		if(utils == null) {
			// This call always throws, so null is never returned.
			Intrinsics.throwUninitializedPropertyAccessException("credentialUtils");
		}

		return utils;
	}


	/**
	 * Self-reference returned as the view contract.
	 */
	public final SignUpSecondaryCredentialFragment self=this;

	@Override
	public Function3<LayoutInflater, ViewGroup, Boolean, SignUpSecondaryCredentialBinding> getBindingInflater() {
		return SecondaryCredentialBindingInflater.INSTANCE;
	}

	@Override
	public String getTitleKey() {
		return (String)this.title.getValue();
	}

	@Override
	public SignUpSecondaryCredentialFragment getViewContract() {
		return this.self;
	}

	@Override
	public void setupViews() {

		SignUpSecondaryCredentialBinding b = this.getBinding();
		this.getUiDecorator().applyTextStyle(b.bodyTv);
		this.getUiDecorator().applyInputLayoutStyle(b.credentialEtLayout);
		this.getUiDecorator().applyEditTextStyle(b.credentialEt);
		this.getUiDecorator().applyInputLayoutStyle(b.repeatCredentialEtLayout);
		this.getUiDecorator().applyEditTextStyle(b.repeatCredentialEt);
		this.getUiDecorator().applyButtonStyle(b.continueBtn);
		// Every text change of the credential field goes to the presenter, which normalizes it.
		ViewUtilsKt.addTextChangeListener(b.credentialEt, (Function1)(new Function1() {
			@Override
			public Object invoke(Object value) {
				// Bridges the untyped Function1 call to the typed handler; the argument is cast to
				// String.
				this.invoke((String) value);
				return Unit.INSTANCE;
			}

			public final void invoke(final String it) {
				Intrinsics.checkNotNullParameter(it, "it");
				((SignUpCredentialPresenter)SignUpSecondaryCredentialFragment.this.getPresenter()).onCredentialChanged(it);
			}
		}));
		ViewUtilsKt.addTextChangeListener(b.repeatCredentialEt, (Function1)(new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((String) value);
				return Unit.INSTANCE;
			}

			public final void invoke(final String it) {
				Intrinsics.checkNotNullParameter(it, "it");
				((SignUpCredentialPresenter)SignUpSecondaryCredentialFragment.this.getPresenter()).onRepeatCredentialChanged(it);
			}
		}));
		// The keyboard done action on the repeat field submits the same way the button does.
		ViewUtilsKt.setOnDoneListener(b.repeatCredentialEt, (Function0)(new Function0() {
			@Override
			public Object invoke() {

				this.submit();
				return Unit.INSTANCE;
			}

			public final void submit() {
				((SignUpCredentialPresenter)SignUpSecondaryCredentialFragment.this.getPresenter()).onSubmit();
			}
		}));
		b.continueBtn.setOnClickListener(it -> SignUpSecondaryCredentialFragment.onSubmitClick(SignUpSecondaryCredentialFragment.this, it));
		// Each Boolean emitted by isCredentialValid sets or clears the repeat field's error
		// through updateRepeatError.
		this.addDisposable(ViewUtilsKt.subscribeObservableOnNext(((SignUpCredentialPresenter)this.getPresenter()).isCredentialValid(), (Function1)(new Function1() {

			@Override
			public Object invoke(Object value) {
				this.invoke(((Boolean)value).booleanValue());
				return Unit.INSTANCE;
			}

			public final void invoke(boolean isValid) {
				SignUpSecondaryCredentialFragment.updateRepeatErrorStatic(SignUpSecondaryCredentialFragment.this, isValid);
			}
		})));
	}

	/**
	 * Changes the layout only on transitions: it shows the error when the value is invalid and
	 * none is shown, and clears it when valid and shown, so repeated equal values do nothing.
	 */
	public final void updateRepeatError(boolean isValid) {

		SignUpSecondaryCredentialBinding b = this.getBinding();
		if(isValid) {
			if(b.repeatCredentialEtLayout.isErrorEnabled()) {
				// The text is cleared before errors are disabled so no stale message remains.
				b.repeatCredentialEtLayout.setError((CharSequence)null);
				b.repeatCredentialEtLayout.setErrorEnabled(false);
			}
		} else if(!b.repeatCredentialEtLayout.isErrorEnabled()) {
			b.repeatCredentialEtLayout.setErrorEnabled(true);
			TextInputLayout activity =b.repeatCredentialEtLayout;
			int messageRes;
			// The mismatch message depends on which kind of credential is asked for.
			switch (getCredentialUtils().getCredentialType()) {
				// BOTH uses the email mismatch message.
				case BOTH:
				case EMAIL:
					messageRes = R.string.error_sign_up_repeat_email_dont_match;
					break;
				case PHONE:
					messageRes = R.string.error_sign_up_repeat_phone_dont_match;
					break;
				default:
					// Reached only for an enum value not listed above.
					throw new NoWhenBranchMatchedException();
			}
			activity.setError((CharSequence)this.getResourceManager().getString(messageRes));
		}
	}

	/**
	 * Static bridge called by the validity subscriber in setupViews.
	 */
	public static final void updateRepeatErrorStatic(SignUpSecondaryCredentialFragment fragment, boolean isValid) {

		fragment.updateRepeatError(isValid);
	}

	@Override
	public String getScreenName() {
		return this.tag;
	}

	/**
	 * Click handler for the continue button; the clicked view is ignored.
	 */
	public static final void onSubmitClick(final SignUpSecondaryCredentialFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		((SignUpCredentialPresenter)fragment.getPresenter()).onSubmit();
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final SignUpSecondaryCredentialFragment create() {
			return new SignUpSecondaryCredentialFragment();
		}
	}
}
