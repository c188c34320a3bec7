/*
 * Captures every input of a bill request so that a failure can be turned into a result later.
 * apply takes the error value, casts it to Throwable and hands it, together with all thirteen
 * stored values, to the static BillUseCase.handleBillError, returning whatever that call returns.
 * The instance holds no other state, so it can be applied any number of times.
 */
package app.checkout.model;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSClientAuth;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.functions.Function;

import java.util.List;

import app.auth.Token;

import app.dialogs.InfoDialog;

public final class BillErrorHandler implements Function {
    public final BillUseCase billUseCase;
    public final String tenant;
    public final List items;
    public final double totalItems;
    public final double tax;
    public final GooglePayManager.PaymentResult googlePayment;
    public final Token token;
    public final ThreeDSPreparatoryData threeDSPreparatoryData;
    public final Integer subtotal;
    public final List discounts;
    public final List surcharges;
    public final InfoDialog currentNote;
    public final ThreeDSClientAuth clientAuth;

    /**
     * Each argument is stored by reference and the lists are not copied, so later changes the
     * caller makes to them are visible when apply runs.
     */
    public BillErrorHandler(ThreeDSClientAuth clientAuth, BillUseCase billUseCase, String tenant, List items, Integer subtotal, double totalItems,
                     double tax, List discounts, List surcharges, GooglePayManager.PaymentResult googlePayment, Token token, ThreeDSPreparatoryData threeDSPreparatoryData,
                     InfoDialog currentNote) {
        this.billUseCase = billUseCase;
        this.tenant = tenant;
        this.items = items;
        this.totalItems = totalItems;
        this.tax = tax;
        this.googlePayment = googlePayment;
        this.token = token;
        this.threeDSPreparatoryData = threeDSPreparatoryData;
        this.subtotal = subtotal;
        this.discounts = discounts;
        this.surcharges = surcharges;
        this.currentNote = currentNote;
        this.clientAuth = clientAuth;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a Throwable fails here with ClassCastException; the error is
        // passed last, after the captured values in handleBillError's parameter order.
        return BillUseCase.handleBillError(this.clientAuth, this.billUseCase, this.tenant, this.items, this.subtotal, this.totalItems, this.tax, this.discounts, this.surcharges, this.googlePayment, this.token, this.threeDSPreparatoryData, this.currentNote, (Throwable) obj);
    }
}
