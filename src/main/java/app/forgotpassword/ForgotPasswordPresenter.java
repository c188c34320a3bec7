/*
 * Presenter contract: supplies the credential config and accepts a submitted credential for
 * checking.
 */
package app.forgotpassword;

import app.base3.BasePresenter;
import app.util2.CredentialValidator;

public abstract class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
    public abstract CredentialValidator.CredentialConfig getCredentialInfo();
    public abstract void submitCredential(String credential);
}
