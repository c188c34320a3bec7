/*
 * Declares, for a presenter bound to a LoginView, the values the login screen reads (credential
 * rules, a stored credential, whether a password is needed) and the actions it starts.
 */
package app.login;

import app.base3.BasePresenter;
import app.util2.CredentialValidator;

/**
 * What LoginFragment asks of its presenter; LoginPresenter does the work.
 */
public abstract class BaseLoginPresenter extends BasePresenter<LoginView> {

    public abstract CredentialValidator.CredentialConfig getCredentialConfig();

    public abstract String getStoredCredential();

    public abstract void resendActivation(String pendingCredential);

    public abstract void onForgotPasswordClicked();

    public abstract boolean isPasswordRequired();

    public abstract void submitLogin(String credential, String password);
}
