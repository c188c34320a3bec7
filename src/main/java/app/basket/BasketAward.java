/*
 * Holds one award applied to a basket as an immutable, serializable value. fromAdjustment builds
 * it from an order adjustment, and toAdjustment turns it back into one. Only awardId and quantity
 * survive toAdjustment, so id, description, value, taxToAdd and totalValue exist only on this
 * object. Equality and hashing cover all seven fields.
 */
package app.basket;

import com.dorvono.peppersdk.model.order.OrderV4Adjustment;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BasketAward implements Serializable {

	public final String id;

	public final String awardId;

	public final String description;

	public final int quantity;

	public final double value;

	public final double taxToAdd;

	public final double totalValue;

	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Copies the adjustment's fields and derives totalValue as (value + taxToAdd) * quantity;
		 * for value 2.5, taxToAdd 0.5 and quantity 3 it is (2.5 + 0.5) * 3 = 9.0. A null id,
		 * awardId or description on the adjustment makes the not-null checks throw before any
		 * object is built.
		 */
		public final BasketAward fromAdjustment(OrderV4Adjustment adjustment) {
			Intrinsics.checkNotNullParameter(adjustment, "adjustment");
			String id = adjustment.getId();
			Intrinsics.checkNotNullExpressionValue(id, "adjustment.id");
			String awardId = adjustment.getAwardId();
			Intrinsics.checkNotNullExpressionValue(awardId, "adjustment.awardId");
			String description = adjustment.getDescription();
			Intrinsics.checkNotNullExpressionValue(description, "adjustment.description");
			return new BasketAward(id, awardId, description, adjustment.getQuantity(), adjustment.getValue(), adjustment.getTaxToAdd(), (adjustment.getValue() + adjustment.getTaxToAdd()) * adjustment.getQuantity());
		}
	}

	/**
	 * Stores totalValue as given, without checking it against value, taxToAdd and quantity; only
	 * fromAdjustment derives it.
	 */
	public BasketAward(String id, String awardId, String description, int quantity, double value, double taxToAdd, double totalValue) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(awardId, "awardId");
		Intrinsics.checkNotNullParameter(description, "description");
		this.id = id;
		this.awardId = awardId;
		this.description = description;
		this.quantity = quantity;
		this.value = value;
		this.taxToAdd = taxToAdd;
		this.totalValue = totalValue;
	}

	public final String getAwardId() {
		return this.awardId;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getId() {
		return this.id;
	}

	public final int getQuantity() {
		return this.quantity;
	}

	public final double getTaxToAdd() {
		return this.taxToAdd;
	}

	public final double getTotalValue() {
		return this.totalValue;
	}

	public final double getValue() {
		return this.value;
	}

	/**
	 * Asks OrderV4Adjustment.createAward for a new adjustment from awardId and quantity, and
	 * throws if that returns null.
	 */
	public final OrderV4Adjustment toAdjustment() {
		OrderV4Adjustment createAward = OrderV4Adjustment.createAward(this.awardId, this.quantity);
		Intrinsics.checkNotNullExpressionValue(createAward, "createAward(awardId, quantity)");
		return createAward;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof BasketAward)) {
			return false;
		}
		BasketAward basketAward = (BasketAward) object;
		// The doubles are compared as boxed Double values, so NaN equals NaN while 0.0 and -0.0
		// differ; hashCode follows the same rule through Double.hashCode.
		return Intrinsics.areEqual(this.id, basketAward.id) && Intrinsics.areEqual(this.awardId, basketAward.awardId) && Intrinsics.areEqual(this.description, basketAward.description) && this.quantity == basketAward.quantity && Intrinsics.areEqual(Double.valueOf(this.value), Double.valueOf(basketAward.value)) && Intrinsics.areEqual(Double.valueOf(this.taxToAdd), Double.valueOf(basketAward.taxToAdd)) && Intrinsics.areEqual(Double.valueOf(this.totalValue), Double.valueOf(basketAward.totalValue));
	}

	@Override
	public int hashCode() {
		// Combines the seven field hashes in a multiply-by-31 chain, in field order, over the same
		// fields equals compares.
		return (((((((((((this.id.hashCode() * 31) + this.awardId.hashCode()) * 31) + this.description.hashCode()) * 31) + Integer.hashCode(this.quantity)) * 31) + Double.hashCode(this.value)) * 31) + Double.hashCode(this.taxToAdd)) * 31) + Double.hashCode(this.totalValue);
	}

	@Override
	public String toString() {
		return "BasketAwardOC2(id=" + this.id + ", awardId=" + this.awardId + ", description=" + this.description + ", quantity=" + this.quantity + ", value=" + this.value + ", taxToAdd=" + this.taxToAdd + ", totalValue=" + this.totalValue + ')';
	}
}
