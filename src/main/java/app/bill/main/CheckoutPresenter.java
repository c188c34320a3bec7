package app.bill.main;

import com.dorvono.peppersdk.model.order.OrderUser;

import io.reactivex.b_2;
import io.reactivex.q_2;

import java.util.List;

import app.base3.BasePresenter;

/**
 * Contract between the bill screen's view and its logic. Every member is abstract, so subclasses
 * decide how each stream is produced and what each action does. The view reaches checkout
 * behaviour only through these members.
 */
public abstract class CheckoutPresenter extends BasePresenter<BillMainView> {

    public abstract q_2<String> getOrderId();

    public abstract void refreshOrder();

    public abstract q_2<String> getCurrencyCode();

    public abstract q_2<Boolean> observeProcessing();

    public abstract q_2<String> getPromoCode();

    public abstract void placeOrder();

    public abstract b_2 submitOrder();

    public abstract void cancelOrder();

    public abstract void applyVoucher();

    public abstract void removeVoucher();

    public abstract void clearBasket();

    public abstract double getTotalPrice();

    public abstract void selectPaymentMethod();

    public abstract void setNote(String bookingReference);

    public abstract q_2<List<OrderUser>> getTorroRen();

    public abstract boolean isLoggedIn();

    public abstract q_2<String> getDeliveryAddress();

    public abstract q_2<BillScreen> observeDeliveryOption();

    public abstract q_2<Boolean> observeLoading();

    public abstract q_2<String> getPaymentToken();

    public abstract boolean isPaymentReady();

    public abstract void openPaymentScreen();

    public abstract void retryPayment();

    public abstract void dismissError();

    public abstract boolean isTipEnabled();
}
