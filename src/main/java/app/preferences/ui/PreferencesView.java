/*
 * View contract the preferences presenter drives: dialogs for picking and confirming a default
 * tip, marketing opt-in results, and errors.
 */
package app.preferences.ui;

import com.dorvono.peppersdk.model.users.Tip;

import app.base3.MvpView;

public interface PreferencesView extends MvpView {
    void showTipAmountDialog();

    void showDefaultTipConfirmation(Tip tip);

    void showMarketingDialog(boolean z);

    void showError(String error);

    void showErrorMessage(String message);
}
