/*
 * Screen operations the top-up presenter calls: navigation, card and top-up results, errors, and
 * the auto top-up switch and its confirmation.
 */
package app.payments.methoddetails;

import app.base3.MvpView;

public interface TopUpView extends MvpView {

    void openAddPaymentMethod();

    void showTopUpSuccess(int amount);

    void showPaymentRemoveError(String message);

    void showCardError(String message);

    void showTopUpError(String message);

    void showTimeoutError();

    void showLowBalanceWarning();

    void setAutoTopUpEnabled(boolean enabled);

    void showToggleError(String message);

    void showAutoTopUpConfirmation();
}
