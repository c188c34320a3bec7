/*
 * Callbacks the presenter uses to reject a credential or proceed with it.
 */
package app.forgotpassword;

import app.base3.MvpView;

public interface ForgotPasswordView extends MvpView {
    void showIncompleteFormDialog();
    void fillCredential(String credential);
}
