/*
 * Presenter contract for the reset screen: it receives the credential, then handles code and
 * password submission.
 */
package app.passwordreset;

import app.base3.BasePresenter;

public abstract class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    public abstract void setCredential(String credential);
    public abstract void submitNewPassword(String confirmationCode, String password);
}
