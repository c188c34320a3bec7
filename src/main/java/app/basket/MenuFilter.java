/*
 * Holds one selectable menu filter, an id and a title with an optional image URL, as an immutable
 * value compared field by field.
 */
package app.basket;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFilter {

	public final String id;

	public final String title;

	public final String imageUrl;

	/**
	 * id and title must be non-null, and the checks throw otherwise; imageUrl may be null.
	 */
	public MenuFilter(String id, String title, String imageUrl) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(title, "title");
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public final String getId() {
		return this.id;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof MenuFilter)) {
			return false;
		}
		MenuFilter menuFilter = (MenuFilter) object;
		return Intrinsics.areEqual(this.id, menuFilter.id) && Intrinsics.areEqual(this.title, menuFilter.title) && Intrinsics.areEqual(this.imageUrl, menuFilter.imageUrl);
	}

	@Override
	public int hashCode() {
		int hashCode = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
		String imageUrl = this.imageUrl;
		// A null imageUrl hashes as 0, so two filters with no image and equal id and title share a
		// hash, as equals requires.
		return hashCode + (imageUrl == null ? 0 : imageUrl.hashCode());
	}

	@Override
	public String toString() {
		return "MenuFilter(id=" + this.id + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ')';
	}
}
