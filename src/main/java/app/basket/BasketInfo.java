/*
 * Pairs a basket's subtotal price with its total item count as an immutable value with field-wise
 * equality.
 */
package app.basket;

import kotlin.jvm.internal.Intrinsics;

public final class BasketInfo {

	public final double subtotalPrice;

	public final int totalItemCount;

	/**
	 * No range checks: a negative price or count is stored as given.
	 */
	public BasketInfo(double subtotalPrice, int totalItemCount) {
		this.subtotalPrice = subtotalPrice;
		this.totalItemCount = totalItemCount;
	}

	public final double getSubtotalPrice() {
		return this.subtotalPrice;
	}

	public final int getTotalItemCount() {
		return this.totalItemCount;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof BasketInfo)) {
			return false;
		}
		BasketInfo basketInfo = (BasketInfo) object;
		// subtotalPrice is compared as a boxed Double, so NaN equals NaN and 0.0 differs from
		// -0.0, in line with Double.hashCode in hashCode.
		return Intrinsics.areEqual(Double.valueOf(this.subtotalPrice), Double.valueOf(basketInfo.subtotalPrice)) && this.totalItemCount == basketInfo.totalItemCount;
	}

	@Override
	public int hashCode() {
		return (Double.hashCode(this.subtotalPrice) * 31) + Integer.hashCode(this.totalItemCount);
	}

	@Override
	public String toString() {
		return "BasketInfo(subtotalPrice=" + this.subtotalPrice + ", totalItemCount=" + this.totalItemCount + ')';
	}
}
