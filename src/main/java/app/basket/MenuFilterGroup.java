/*
 * Groups MenuFilter entries under an id and a title, with a FilterType telling which kind of
 * filter the group holds. Every field is required, and instances compare field by field.
 */
package app.basket;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFilterGroup {

	public final FilterType filterType;

	public final String id;

	public final String title;

	public final List<MenuFilter> filters;

	public MenuFilterGroup(FilterType filterType, String id, String title, List<MenuFilter> filters) {
		Intrinsics.checkNotNullParameter(filterType, "filterType");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(filters, "filters");
		this.filterType = filterType;
		this.id = id;
		this.title = title;
		// The list is stored by reference, not copied, so the caller must not change it afterwards
		// if equality and hashing are to stay stable.
		this.filters = filters;
	}

	public final FilterType getFilterType() {
		return this.filterType;
	}

	public final List<MenuFilter> getFilters() {
		return this.filters;
	}

	public final String getId() {
		return this.id;
	}

	public final String getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof MenuFilterGroup)) {
			return false;
		}
		MenuFilterGroup menuFilterGroup = (MenuFilterGroup) object;
		// filterType is an enum and compares by ==; filters compares through List.equals, element
		// by element in order, so the same filters in another order make the groups unequal.
		return this.filterType == menuFilterGroup.filterType && Intrinsics.areEqual(this.id, menuFilterGroup.id) && Intrinsics.areEqual(this.title, menuFilterGroup.title) && Intrinsics.areEqual(this.filters, menuFilterGroup.filters);
	}

	@Override
	public int hashCode() {
		return (((((this.filterType.hashCode() * 31) + this.id.hashCode()) * 31) + this.title.hashCode()) * 31) + this.filters.hashCode();
	}

	@Override
	public String toString() {
		return "MenuFilterGroup(filterType=" + this.filterType + ", id=" + this.id + ", title=" + this.title + ", filters=" + this.filters + ')';
	}
}
