/*
 * Calls the basket presenter makes on its view: errors, order success and opening an order.
 */
package preorder.basket;

import app.base3.MvpView;

public interface BasketView extends MvpView {
    void showEmptyBasketError();

    void showError(String error);

    void showOrderSuccess(String orderId);

    void finishAndOpenOrder(String orderId);
}
