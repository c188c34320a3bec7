/*
 * Binds the inputs of a bill request to a later mapping step. apply receives the outcome as an
 * Optional and forwards it, after the thirteen captured values, to the static
 * BillUseCase.mapOrderResult, whose return value becomes the mapped result. Unlike
 * BillErrorHandler it carries no ThreeDSClientAuth, but it keeps a Throwable in currentTip, which
 * is passed through unchanged.
 */
package app.checkout.model;

import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.ThreeDSPreparatoryData;

import io.reactivex.functions.Function;

import java.util.List;

import app.auth.Token;

import app.core.optional.Optional;

import app.dialogs.InfoDialog;

public final class BillResultMapper implements Function {
    public final BillUseCase billUseCase;
    public final String tenant;
    public final List items;
    public final double totalItems;
    public final double tax;
    public final GooglePayManager.PaymentResult googlePayment;
    public final Token threeDSToken;
    public final ThreeDSPreparatoryData completedSurcharges;
    public final Integer subtotal;
    public final List discounts;
    public final List modifiers;
    public final InfoDialog currentNote;
    public final Throwable currentTip;

    /**
     * totalItems and tax are both double, and discounts and modifiers are both raw List, so
     * swapping either pair compiles without complaint; the order here matches the argument order
     * apply uses.
     */
    public BillResultMapper(BillUseCase billUseCase, String tenant, List items, Integer subtotal, double totalItems, double tax,
                     List discounts, List modifiers, GooglePayManager.PaymentResult googlePayment, Token threeDSToken, ThreeDSPreparatoryData completedSurcharges,
                     InfoDialog currentNote, Throwable currentTip) {
        this.billUseCase = billUseCase;
        this.tenant = tenant;
        this.items = items;
        this.totalItems = totalItems;
        this.tax = tax;
        this.googlePayment = googlePayment;
        this.threeDSToken = threeDSToken;
        this.completedSurcharges = completedSurcharges;
        this.subtotal = subtotal;
        this.discounts = discounts;
        this.modifiers = modifiers;
        this.currentNote = currentNote;
        this.currentTip = currentTip;
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not an Optional throws ClassCastException before mapOrderResult is
        // reached.
        return BillUseCase.mapOrderResult(this.billUseCase, this.tenant, this.items, this.subtotal, this.totalItems, this.tax, this.discounts, this.modifiers, this.googlePayment, this.threeDSToken, this.completedSurcharges, this.currentNote, this.currentTip, (Optional) obj);
    }
}
