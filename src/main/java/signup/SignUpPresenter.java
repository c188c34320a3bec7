/*
 * Abstract presenter contract for the sign-up screen, bound to SignUpView. Inputs from the view
 * are methods: form submit, date of birth, activation code, secondary credential and back. The
 * current step and restored form data come out as observables the view subscribes to, and state
 * survives recreation through the onSaveState and onRestoreState pair.
 */
package signup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.managers.SignUpManager.SignUpBodyData;

import app.base3.BasePresenter;

import io.reactivex.Observable;

public abstract class SignUpPresenter extends BasePresenter<SignUpView> {
    public abstract void setDateOfBirth(String isoDob);

    public abstract void submitSignUp(
            @Nullable final String referralCode,
            @NonNull String firstName,
            @NonNull String lastName,
            @NonNull String credential,
            @NonNull String password,
            @NonNull String repeatPassword,
            boolean useDataConsent,
            boolean receiveMarketing
    );

    public abstract void activate(@NonNull final String activationCode);

    /**
     * Picks the starting step from a credential that is waiting for activation; a null or blank
     * value means starting at the form.
     */
    public abstract void restorePendingCredential(String pendingCredential);


    public abstract void submitCredential(@NonNull final String credential,
                                          @NonNull final String repeatCredential);

    public abstract void goBack();

    public abstract Observable<SignUpStep> getStepSubject();

    public abstract Observable<SignUpBodyData> getSignUpDataSubject();

    public abstract SignUpBodyData getSignUpData();

    public abstract void onRestoreState(@Nullable Bundle savedState);

    public abstract void onSaveState(@NonNull Bundle outState);
}
