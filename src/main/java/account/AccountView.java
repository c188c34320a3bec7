package account;

import app.base3.MvpView;

/**
 * Display states the account presenter can switch the screen between.
 */
public interface AccountView extends MvpView {
    void showProgress();

    void openPreferences();

    void showError();

    void showEmpty();

    void openPaymentMethods();

    void showContent();

    void refresh();
}
