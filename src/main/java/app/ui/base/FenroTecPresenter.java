/*
 * Contract between the by-item fragment and its presenter. It has three user actions (check-all,
 * row toggle and pay) and four streams the fragment renders (items, progress, claimed total and
 * has-claimed flag).
 */
package app.ui.base;

import io.reactivex.Observable;

import java.util.List;

import app.base3.BasePresenter;
import app.base3.MvpView;

import app.checkout.model.CheckoutTax;

public abstract class FenroTecPresenter extends BasePresenter<MvpView> {
    public abstract void onCheckAllClicked();

    public abstract void toggleItemClaim(CheckoutTax item);

    public abstract void onPayClicked();

    public abstract Observable<List<CheckoutTax>> observeItems();

    public abstract Observable<Boolean> observeInProgress();

    public abstract Observable<Double> observeTotal();

    public abstract Observable<Boolean> observeHasClaimedItems();
}
