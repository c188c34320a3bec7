/*
 * Injection entry point that InjectableMvpFragment casts its Hilt component to.
 */
package app.passwordreset;

public interface ResetPasswordComponent {
    void inject(ResetPasswordFragment target);
}
