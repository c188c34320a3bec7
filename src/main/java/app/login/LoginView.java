package app.login;

import app.base3.MvpView;

/**
 * Calls the login presenter makes on its screen: dialogs, messages and the navigation that follows
 * login, activation resend and forgot password.
 */
public interface LoginView extends MvpView {

    void showError(String message);

    void showIncompleteFormDialog();

    void showPendingAccountDialog(String pendingCredential);

    void showForgotPassword();

    void showMessage(String message);

    void loadIntentArguments();

    void showActivationSent(String pendingCredential);

    void loginWithCredential(String credential);
}
