package app.bill.checkout;

import android.view.View;

import app.checkout.model.OrderCheckoutState;
import app.checkout2.CheckoutOrderItem;
import app.databinding.FragmentOrderCheckoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Checkout of the user's part of a bill: the lines paid for, tip, award, gift card, payment method
 * and the pay button. After a payment the bill screen takes over again.
 */
public final class BillCheckoutFragment extends HiltBaseFragment<BillCheckoutView, BaseCheckoutPresenter, FragmentOrderCheckoutBinding>
        implements BillCheckoutView {
    public static final Companion Companion = new Companion();

    @Override
    public BillCheckoutView getViewContract() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "BillCheckoutFragment";
    }

    @Override
    public String getTitleKey() {
        return null;
    }

    /** The lines of a bill can't be changed at checkout, so a tap on one does nothing. */
    @Override
    public Function1<CheckoutOrderItem, Unit> createOrderItemClickHandler() {
        return item -> Unit.INSTANCE;
    }

    @Override
    public void onTipDialogRequested() {
        showCustomTipDialog(this);
    }

    @Override
    public void onPaymentResult(OrderCheckoutState state) {
        getPresenter().onCheckoutEnd();
    }

    @Override
    public void hideLoading() {
        getBaseViewBinding().progressBar.setVisibility(View.GONE);
    }

    public static final class Companion {
        public final BillCheckoutFragment newInstance() {
            return new BillCheckoutFragment();
        }
    }
}
