/*
 * View contract for the bill screens: age confirmation, split-by-percent, opening an order and
 * showing messages.
 */
package app.bill.main;

import app.base3.MvpView;

import io.reactivex.Single;

public interface BillMainView extends MvpView {

    Single<Boolean> confirmAge(String locationTitle);

    void showSplitByPercent();

    void openOrder(String locationId, String orderId, String tableNumber);

    void showMessage(String message);

    void showFatalMessage(String message);

}
