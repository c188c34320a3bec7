/*
 * Represents three states of an order as subclasses that each carry the OrderV4: pending,
 * confirmed, and paid through GooglePayManager. The paid state also holds the payment result.
 */
package app.basket;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.dorvono.peppersdk.model.order.OrderV4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderState {

	public final OrderV4 order;

	public static final class OrderConfirmed extends OrderState {
		public OrderConfirmed(OrderV4 order) {
			// The order is checked only after the super call, so a null order reaches the base
			// constructor first and the check then throws.
			super(order, null);
			Intrinsics.checkNotNullParameter(order, "order");
		}
	}

	public static final class OrderPaidWithGooglePay extends OrderState {

		public final GooglePayManager.PaymentResult payment;

		public OrderPaidWithGooglePay(OrderV4 order, GooglePayManager.PaymentResult payment) {
			super(order, null);
			Intrinsics.checkNotNullParameter(order, "order");
			Intrinsics.checkNotNullParameter(payment, "payment");
			this.payment = payment;
		}

		public final GooglePayManager.PaymentResult getPayment() {
			return this.payment;
		}
	}

	public static final class OrderPending extends OrderState {
		public OrderPending(OrderV4 order) {
			super(order, null);
			Intrinsics.checkNotNullParameter(order, "order");
		}
	}

	/**
	 * Performs no null check itself; each subclass checks its order.
	 */
	public OrderState(OrderV4 order) {
		this.order = order;
	}

	public OrderState(OrderV4 order, DefaultConstructorMarker marker) {
		this(order);
	}

	public final OrderV4 getOrder() {
		return this.order;
	}
}
