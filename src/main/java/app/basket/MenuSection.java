/*
 * Ties one MenuCategoryGroup to the CategoryProducts that make up its part of the menu; getGroup
 * and getParts return the same fields as getCategoryGroup and getMenuParts.
 */
package app.basket;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuSection {

	public final MenuCategoryGroup categoryGroup;

	public final List<CategoryProducts> menuParts;

	/**
	 * Both arguments are required and stored as given, with no copy of the list.
	 */
	public MenuSection(MenuCategoryGroup categoryGroup, List<CategoryProducts> menuParts) {
		Intrinsics.checkNotNullParameter(categoryGroup, "categoryGroup");
		Intrinsics.checkNotNullParameter(menuParts, "menuParts");
		this.categoryGroup = categoryGroup;
		this.menuParts = menuParts;
	}

	public final MenuCategoryGroup getCategoryGroup() {
		return this.categoryGroup;
	}

	public final List<CategoryProducts> getMenuParts() {
		return this.menuParts;
	}

	public final MenuCategoryGroup getGroup() {
		return this.categoryGroup;
	}

	public final List<CategoryProducts> getParts() {
		return this.menuParts;
	}
}
