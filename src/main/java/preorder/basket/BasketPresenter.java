/*
 * Contract for the basket screen's presenter. Items and order notes reach the view as Observables.
 * The view reports checkout, closing, quantity changes and edited notes back through the abstract
 * methods.
 */
package preorder.basket;

import app.base3.BasePresenter;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import io.reactivex.Observable;

import java.util.List;

public abstract class BasketPresenter extends BasePresenter<BasketView> {

    public abstract Observable<List<CheckoutOrderItem>> getBasketItems();

    public abstract Observable<List<CheckoutOrderNote>> getOrderNotes();

    public abstract void onCheckout();

    public abstract void onCloseBasket();

    public abstract void updateQuantity(OrderV4Item item, int quantity);

    public abstract void updateOrderNote(CheckoutOrderNote note, String value);
}
