/*
 * Callbacks the reset presenter uses to drive the fragment's dialogs and navigation.
 */
package app.passwordreset;

import app.base3.MvpView;

public interface ResetPasswordView extends MvpView {
    void showIncompleteFormDialog(ResetStep step);
    void showErrorDialog(String message, boolean finish);
    void handleIntentExtras();
}
