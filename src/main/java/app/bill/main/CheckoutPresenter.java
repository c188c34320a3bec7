package app.bill.main;

import com.dorvono.peppersdk.model.order.OrderUser;

import android.os.Bundle;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.base3.BasePresenter;

/**
 * Contract between the bill screen's view and its logic. Every member is abstract, so subclasses
 * decide how each stream is produced and what each action does. The view reaches checkout
 * behaviour only through these members.
 */
public abstract class CheckoutPresenter extends BasePresenter<BillMainView> {

    public abstract Observable<String> getOrderId();

    public abstract void onPause();

    public abstract Observable<String> getCurrencyCode();

    public abstract Observable<Boolean> observeProcessing();

    public abstract Observable<String> getPromoCode();

    public abstract void refreshIfStale();

    public abstract Completable submitOrder();

    public abstract void orderMore();

    public abstract void startCheckout();

    public abstract void startSplit();

    public abstract void showCheckout();

    public abstract double getTotalPrice();

    public abstract void endCheckout();

    public abstract void setOrderId(String orderId);

    public abstract Observable<List<OrderUser>> getTorroRen();

    public abstract boolean isBillEmpty();

    public abstract Observable<String> getDeliveryAddress();

    public abstract Observable<BillScreen> observeDeliveryOption();

    public abstract Observable<Boolean> observeLoading();

    public abstract Observable<String> getPaymentToken();

    public abstract boolean isOrderOwnedByUser();

    public abstract void leaveBill();

    public abstract void onPullToRefresh();

    public abstract void closeEmptyBill();

    public abstract boolean goBack();

    public abstract void onSaveInstanceState(Bundle outState);
}
