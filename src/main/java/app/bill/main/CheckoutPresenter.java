/*
 * Declares, as abstract methods only, the contract that a presenter for the bill screen must meet,
 * bound to BillMainView through BasePresenter. Bill state reaches callers as RxJava streams, such
 * as the check id, pin, loading flag, location title, screens and split users. Commands such as
 * startCheckout, startSplit, orderMore and leaveBill return nothing, and the order in which they
 * are called is left to implementations.
 */
package app.bill.main;

import com.dorvono.peppersdk.model.order.OrderUser;

import android.os.Bundle;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.base3.BasePresenter;

public abstract class CheckoutPresenter extends BasePresenter<BillMainView> {

    public abstract Observable<String> getCheckId();

    public abstract void onPause();

    public abstract Observable<String> getPin();

    public abstract Observable<Boolean> getLoading();

    public abstract Observable<String> getLocationTitle();

    public abstract void refreshIfStale();

    /**
     * A Completable carries no value, so subscribers learn only that it completed or that an error
     * ended it.
     */
    public abstract Completable getBillFinished();

    public abstract void orderMore();

    public abstract void startCheckout();

    public abstract void startSplit();

    public abstract void showCheckout();

    /**
     * Returns a plain double at the moment of the call, unlike the stream getters, which deliver
     * values over time.
     */
    public abstract double getTotalPrice();

    public abstract void endCheckout();

    public abstract void setOrderId(String orderId);

    public abstract Observable<List<OrderUser>> getSplitUsers();

    public abstract boolean isBillEmpty();

    public abstract Observable<String> getPassphrase();

    public abstract Observable<BillScreen> getScreens();

    public abstract Observable<Boolean> getCanOrderMore();

    public abstract Observable<String> getTableNumber();

    public abstract boolean isOrderOwnedByUser();

    public abstract void leaveBill();

    public abstract void onPullToRefresh();

    public abstract void closeEmptyBill();

    public abstract boolean goBack();

    public abstract void onSaveInstanceState(Bundle outState);
}
