/*
 * Presenter contract for the order detail screen. loadOrder starts work for an id and action, and
 * the observe streams feed the fragment's views. resendReceipt returns a Completable that the
 * fragment subscribes to in order to show a success or error dialog. getUserEmail prefills the
 * resend dialog.
 */
package app.orderdetail;

import com.dorvono.peppersdk.model.events.Action;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4;

import app.base3.BasePresenter;

import app.orderdetails.OrderDetailItem;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public abstract String getUserEmail();

    public abstract void loadOrder(String orderId, Action action);

    public abstract Completable resendReceipt(String email);

    public abstract Observable<Boolean> observeLoading();

    public abstract Observable<Location> observeLocation();

    public abstract Observable<OrderV4> observeOrder();

    public abstract Observable<List<OrderDetailItem>> observeItems();

    public abstract Observable<List<OrderDetailItem>> observeSecondaryItems();

    public abstract Observable<Boolean> observeResendEnabled();

}
