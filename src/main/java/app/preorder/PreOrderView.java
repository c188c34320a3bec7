/*
 * View callbacks for the pre-order screen: loader on and off, scenario display, empty state,
 * messages, errors and closing a dialog.
 */
package app.preorder;

import com.dorvono.peppersdk.model.order.OrderScenario;

import app.base3.MvpView;

public interface PreOrderView extends MvpView {

    void showLoader();
    void hideLoader();
    void showScenario(OrderScenario orderScenario);
    void showEmptyState();
    void showMessage3(String message);
    void showError(String message);

    void dismissDialog();
}
