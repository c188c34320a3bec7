package app.core.view;

import com.dorvono.peppersdk.model.order.OrderV4Payment;

import io.reactivex.q_2;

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
 * Bill screen contract for a view of type PresenterView. Getters return q_2 values typed by their
 * signatures. The void methods carry user actions into the presenter and return nothing, so any
 * result has to come back another way, such as through a getter.
 */
public abstract class BillPresenter<PresenterView extends BillView> extends BasePresenter<PresenterView> {
    public abstract q_2<Optional<CheckoutAward>> getBill();

    public abstract q_2<Optional<PaymentMethod2>> getAdjustment();

    public abstract q_2<Optional<CheckoutTip>> getPaymentMethod();

    public abstract q_2<List<CheckoutOrderNote>> getDiscounts();

    public abstract q_2<List<PaymentMethod2>> getSurcharges();

    public abstract q_2<List<CheckoutTip>> getPaymentMethods();

    public abstract q_2<List<CheckoutAward>> getBills();

    public abstract q_2<Double> getTotal();

    public abstract q_2<Boolean> isProcessing();

    public abstract io.reactivex.subjects.a_2<Boolean> getProcessingSubject();

    public abstract q_2<Boolean> getSubmitEnabled();

    public abstract io.reactivex.subjects.a_2<Boolean> getEnabledSubject();

    public abstract q_2<List<CheckoutOrderItem>> getFees();

    public abstract q_2<Double> getSubtotal();

    public abstract q_2<Double> getTax();

    public abstract q_2<Optional<CheckoutResult>> getReceipt();

    public abstract q_2<List<CheckoutPaymentInfo>> getBillItems();

    /**
     * reset takes no arguments, so each subclass decides what state it clears.
     */
    public abstract void reset();

    public abstract void selectBill(CheckoutAward bill);

    public abstract void addDiscount(CheckoutOrderNote discount);

    public abstract void submit();

    public abstract void addSurcharge(PaymentMethod2 paymentMethod);

    public abstract void setPromoCode(String code);

    /**
     * Unlike the getters, isPromoValid and isEligible return a plain boolean worked out at call
     * time, not a q_2.
     */
    public abstract boolean isPromoValid(String code);

    public abstract void selectTip(CheckoutTip tip, boolean isCustom);

    public abstract boolean isEligible();

    public abstract q_2<String> getPromoCode();

    public abstract void setSavePaymentMethod(boolean save);

    public abstract q_2<Boolean> getSaveCard();

    public abstract q_2<Optional<String>> getErrorMessage();

    public abstract void setNote(String note);

    public abstract q_2<Boolean> isTipVisible();

    public abstract q_2<Optional<OrderV4Payment>> getPaymentResult();
}
