package app.core.view;

import io.reactivex.Single;

import app.base3.MvpView;

import app.checkout2.CheckoutTip;

public interface BillView extends MvpView {
    void showMessage(String message);

    void showError(String message);

    void onRetry();

    /**
     * The validation result comes back wrapped in Single, not as a direct value.
     */
    Single<Boolean> validatePaymentMethod(CheckoutTip paymentMethod);
}
