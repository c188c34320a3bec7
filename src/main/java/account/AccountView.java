package account;

import app.base3.MvpView;

/**
 * Dialogs and screens the account presenter can have the account screen show or open.
 */
public interface AccountView extends MvpView {
    void showOpenTabLogoutError();

    void openPreferences();

    void openWallet();

    void showLogoutConfirmation();

    void openPaymentMethods();

    void showChangePhotoDialog();

    void openUserDetails();
}
