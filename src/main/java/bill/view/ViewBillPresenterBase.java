package bill.view;

import app.base3.BasePresenter;
import app.base3.MvpView;
import app.checkout.model.PaymentItem;

import io.reactivex.Observable;

import java.util.List;

/**
 * What the bill screen shows and what it can do: the bill's lines by kind (items, adjustments,
 * payments made, tips), the total, whether the bill can be split and more ordered, and the taps.
 */
public abstract class ViewBillPresenterBase extends BasePresenter<MvpView> {
    public abstract Observable<List<PaymentItem>> getItems();

    public abstract Observable<List<PaymentItem>> getAdjustments();

    public abstract Observable<List<PaymentItem>> getPayments();

    public abstract Observable<List<PaymentItem>> getTips();

    public abstract Observable<Double> getTotal();

    public abstract Observable<Boolean> getBillSplitting();

    public abstract Observable<Boolean> getCurrentUserIsOwner();

    public abstract Observable<Boolean> getEmptyState();

    public abstract Observable<Boolean> getCanAdd();

    public abstract void onLoad();

    public abstract void onPayClick();

    public abstract void onSplitClick();

    public abstract void onOrderMoreClick();
}
