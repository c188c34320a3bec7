/*
 * Declares the hook that injects dependencies into a sign-up form fragment.
 */
package app.signup;

public interface FragmentInjector {
    public void inject(SignUpFormFragment signUpFormFragment);
}
