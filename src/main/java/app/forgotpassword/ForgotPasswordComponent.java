/*
 * Injection entry point: HiltBaseFragment casts its generated component to this type to inject the
 * fragment.
 */
package app.forgotpassword;

public interface ForgotPasswordComponent {
    void inject(ForgotPasswordFragment fragment);
}
