/*
 * Callbacks the onboarding presenter drives: sign-up navigation, error display, login success and
 * new-user handling.
 */
package app.onboarding;

import app.base3.MvpView;

public interface OnboardingView extends MvpView {

    void showSignUpScreen();
    void showErrorMessage(String msg);
    void onLoginSuccess();
    void onNewUserRequired();
}
