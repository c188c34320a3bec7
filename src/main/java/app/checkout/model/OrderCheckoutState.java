/*
 * Models an order's checkout progress as one of three states, draft, pending or paid, each
 * wrapping an OrderV4; only the paid state also carries a Google Pay payment result. The
 * subclasses add no behaviour, so the state is known only from the subclass type.
 */
package app.checkout.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.OrderV4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderCheckoutState {
    public final OrderV4 order;

    public OrderCheckoutState(OrderV4 order) {
        this.order = order;
    }

    /**
     * Delegates straight to the main constructor; the marker argument is ignored.
     */
    public OrderCheckoutState(OrderV4 order, DefaultConstructorMarker defaultConstructorMarker) {
        this(order);
    }

    public final OrderV4 getOrder() {
        return order;
    }

    public static final class DraftState extends OrderCheckoutState {
        public DraftState(OrderV4 order) {
            super(order);
            // The null check runs after super(order), so the base field is assigned before a null
            // order is rejected; the base constructor itself accepts null.
            Intrinsics.checkNotNullParameter(order, "order");
        }
    }

    public static final class PendingState extends OrderCheckoutState {
        public PendingState(OrderV4 order) {
            super(order);
            Intrinsics.checkNotNullParameter(order, "order");
        }
    }

    public static final class PaidState extends OrderCheckoutState {
        public final GooglePayManager.PaymentResult payment;

        public PaidState(OrderV4 order, GooglePayManager.PaymentResult payment) {
            super(order);
            Intrinsics.checkNotNullParameter(order, "order");
            Intrinsics.checkNotNullParameter(payment, "payment");
            this.payment = payment;
        }

        public final GooglePayManager.PaymentResult getPayment() {
            return this.payment;
        }
    }
}
