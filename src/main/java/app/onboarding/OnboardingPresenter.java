/*
 * Contract for the onboarding presenter: Google sign-in and sign-up requests that drive an
 * OnboardingView.
 */
package app.onboarding;

import app.base3.BasePresenter;

public abstract class OnboardingPresenter extends BasePresenter<OnboardingView> {

    public abstract void signInWithGoogle();

    public abstract void signUp();

}
