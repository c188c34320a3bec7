/*
 * Pairs a menu category with the products listed under it; getCategory and getMenuCategory return
 * the same field, as do getProducts and getItems.
 */
package app.basket;

import com.dorvono.peppersdk.model.menu.MenuV4Category;

import java.util.List;

import app.menu.product.Product;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryProducts {

	public final MenuV4Category category;

	public final List<Product> products;

	public CategoryProducts(MenuV4Category category, List<? extends Product> products) {
		Intrinsics.checkNotNullParameter(category, "category");
		Intrinsics.checkNotNullParameter(products, "products");
		this.category = category;
		// The unchecked cast keeps the caller's list reference instead of copying it, so later
		// changes to that list show through here.
		this.products = (List<Product>) products;
	}

	public final MenuV4Category getCategory() {
		return this.category;
	}

	public final List<Product> getProducts() {
		return this.products;
	}

	public final MenuV4Category getMenuCategory() {
		return this.category;
	}

	public final List<Product> getItems() {
		return this.products;
	}
}
