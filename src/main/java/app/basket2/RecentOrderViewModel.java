/*
 * Presenter contract for the recent-order sheet. It holds the order, exposes the item, total and
 * buy-now streams, and takes item selections from the list.
 */
package app.basket2;

import app.base3.BasePresenter;
import app.base3.MvpView;

import app.basket.RecentOrder;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public abstract class RecentOrderViewModel extends BasePresenter<MvpView> {
    public abstract void setRecentOrder(RecentOrder order);

    public abstract RecentOrder getRecentOrder();

    public abstract Observable<Pair<Integer, Double>> getTotals();

    public abstract Observable<Boolean> getBuyNowEnabled();

    public abstract Observable<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> getItems();

    /**
     * The list adapter calls this with the tapped item.
     */
    public abstract void selectItem(RecentOrder.RecentOrderItem item);
}
