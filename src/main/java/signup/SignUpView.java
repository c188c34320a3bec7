/*
 * View contract the presenter drives: error text, invalid-form state, a yes/no resend prompt and
 * forward navigation.
 */
package signup;

import androidx.annotation.NonNull;

import app.base3.MvpView;

import io.reactivex.Single;

public interface SignUpView extends MvpView {
    void showError(@NonNull final String error);

    void showInvalidForm();

    Single<Boolean> confirmResendActivation(@NonNull String credential);

    void navigateToNextStep();
}
