package app.core.view;

import com.dorvono.peppersdk.model.order.OrderV4Payment;

import io.reactivex.Observable;

import java.util.List;

import app.base3.BasePresenter;

import app.checkout2.CheckoutAward;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutPaymentInfo;
import app.checkout2.CheckoutResult;
import app.checkout2.CheckoutTip;
import app.checkout2.PaymentMethod2;

import app.core.optional.Optional;

/**
 * Bill screen contract for a view of type PresenterView. Getters return Observable values typed by their
 * signatures. The void methods carry user actions into the presenter and return nothing, so any
 * result has to come back another way, such as through a getter.
 */
public abstract class BillPresenter<PresenterView extends BillView> extends BasePresenter<PresenterView> {
    public abstract Observable<Optional<CheckoutAward>> getSelectedAward();

    public abstract Observable<Optional<PaymentMethod2>> getSelectedPaymentMethod();

    public abstract Observable<Optional<CheckoutTip>> getSelectedTip();

    public abstract Observable<List<CheckoutOrderNote>> getOrderNotes();

    public abstract Observable<List<PaymentMethod2>> getAvailablePaymentMethods();

    public abstract Observable<List<CheckoutTip>> getTipOptions();

    public abstract Observable<List<CheckoutAward>> getAvailableAwards();

    public abstract Observable<Double> getTipAmount();

    public abstract Observable<Boolean> isPhoneNumberRequired();

    public abstract io.reactivex.subjects.BehaviorSubject<Boolean> getCanStoreTipSubject();

    public abstract Observable<Boolean> isGiftCardVisible();

    public abstract io.reactivex.subjects.BehaviorSubject<Boolean> getStoreTipSubject();

    public abstract Observable<List<CheckoutOrderItem>> getOrderItems();

    public abstract Observable<Double> getTippableTotal();

    public abstract Observable<Double> getTotalToPay();

    public abstract Observable<Optional<CheckoutResult>> getValidationError();

    public abstract Observable<List<CheckoutPaymentInfo>> getBillItems();

    /**
     * Starts the add-card flow.
     */
    public abstract void startAddCard();

    public abstract void selectAward(CheckoutAward award);

    public abstract void openOrderNoteEditor(CheckoutOrderNote orderNote);

    public abstract void submit();

    public abstract void selectPaymentMethod(PaymentMethod2 paymentMethod);

    public abstract void setPhoneNumber(String number);

    /**
     * Unlike the getters, isGiftCardCodeValid and isEligible return a plain boolean worked out at call
     * time, not a Observable.
     */
    public abstract boolean isGiftCardCodeValid(String code);

    public abstract void selectTip(CheckoutTip tip, boolean isCustom);

    public abstract boolean isEligible();

    public abstract Observable<String> getPhoneNumber();

    public abstract void setStoreTipAsDefault(boolean save);

    public abstract Observable<Boolean> getLoading();

    public abstract Observable<Optional<String>> getErrorMessage();

    public abstract void setNote(String note);

    public abstract Observable<Boolean> isValidationPassed();

    public abstract Observable<Optional<OrderV4Payment>> getGiftCardPayment();
}
