/*
 * Two kinds of filter, TAG and ALLERGEN, carried by MenuFilterGroup and SelectedFilter.
 */
package app.basket;

public enum FilterType {
	TAG,
	ALLERGEN;

	FilterType() {
	}

	public static final FilterType[] $values() {
		return new FilterType[]{TAG, ALLERGEN};
	}
}
