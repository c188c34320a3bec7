/*
 * Pairs a Product with a consumed flag as an immutable value; copy and copy$default return a new
 * instance with one or both fields replaced, leaving this one unchanged.
 */
package app.basket;

import app.menu.product.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductToFocus {

	public final Product product;

	public final boolean consumed;

	public ProductToFocus(Product product, boolean consumed) {
		Intrinsics.checkNotNullParameter(product, "product");
		this.product = product;
		this.consumed = consumed;
	}

	// Bit 2 of mask makes consumed fall back to false.
	public ProductToFocus(Product product, boolean consumed, int mask, DefaultConstructorMarker marker) {
		this(product, (mask & 2) != 0 ? false : consumed);
	}

	// Each set bit of mask keeps this object's value for that argument.
	public static ProductToFocus copy$default(ProductToFocus productToFocus, Product product, boolean consumed, int mask, Object handler) {
		if ((mask & 1) != 0) {
			product = productToFocus.product;
		}
		if ((mask & 2) != 0) {
			consumed = productToFocus.consumed;
		}
		return productToFocus.copy(product, consumed);
	}

	public final ProductToFocus copy(Product product, boolean consumed) {
		Intrinsics.checkNotNullParameter(product, "product");
		return new ProductToFocus(product, consumed);
	}

	public final boolean isConsumed() {
		return this.consumed;
	}

	public final Product getProduct() {
		return this.product;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ProductToFocus)) {
			return false;
		}
		ProductToFocus productToFocus = (ProductToFocus) object;
		return Intrinsics.areEqual(this.product, productToFocus.product) && this.consumed == productToFocus.consumed;
	}

	@Override
	public int hashCode() {
		// consumed adds 1 or 0, so the same product with the flag flipped compares unequal and
		// usually hashes differently.
		return (this.product.hashCode() * 31) + (this.consumed ? 1 : 0);
	}

	@Override
	public String toString() {
		return "ProductToFocus(product=" + this.product + ", consumed=" + this.consumed + ')';
	}
}
