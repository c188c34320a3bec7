package app.core.view;

import io.reactivex.x_2;

import app.base3.MvpView;

import app.checkout2.CheckoutTip;

public interface BillView extends MvpView {
    void showMessage(String message);

    void showError(String message);

    void onRetry();

    /**
     * The validation result comes back wrapped in x_2, not as a direct value.
     */
    x_2<Boolean> validatePaymentMethod(CheckoutTip paymentMethod);
}
