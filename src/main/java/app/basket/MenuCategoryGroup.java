/*
 * Describes a named group of menu category ids with a sort key, an optional image and a
 * display-size flag, and passes between Android components as a Parcelable. writeToParcel and the
 * CREATOR write and read the six fields in one fixed order. The class also holds one shared
 * recentOrders group, made when the class initializes, which isRecentOrders recognizes by
 * identity.
 */
package app.basket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class MenuCategoryGroup implements Parcelable {

	public final String id;

	public final String title;

	public final List<String> categoryIds;

	public final int sort;

	public final String imageUrl;

	public final boolean showLarge;

	public static final Companion Companion = new Companion(null);

	/**
	 * Single shared group for recent orders; its id is a fresh random UUID each time the class
	 * initializes, so it is not stable across process restarts.
	 */
	public static final MenuCategoryGroup recentOrders;

	public static final Parcelable.Creator<MenuCategoryGroup> CREATOR = new MenuCategoryGroupCreator();

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final MenuCategoryGroup getRecentOrders() {
			return MenuCategoryGroup.access$getRecentOrders$cp();
		}
	}

	public static final class MenuCategoryGroupCreator implements Parcelable.Creator<MenuCategoryGroup> {

		@Override
		public MenuCategoryGroup createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads the fields in exactly the order writeToParcel writes them, and any non-zero
			// int decodes to showLarge true. A null id or null category list read from the parcel
			// makes the constructor's checks throw.
			return new MenuCategoryGroup(parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
		}

		@Override
		public MenuCategoryGroup[] newArray(int size) {
			return new MenuCategoryGroup[size];
		}
	}

	static {
		String uuid = UUID.randomUUID().toString();
		Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
		// Integer.MIN_VALUE is the smallest sort key, so an ascending sort by sort places this
		// group no later than any other; its category list is empty and it has no image.
		recentOrders = new MenuCategoryGroup(uuid, "Recent Orders", CollectionsKt.emptyList(), Integer.MIN_VALUE, null, false);
	}

	public MenuCategoryGroup(String id, String title, List<String> categoryIds, int sort, String imageUrl, boolean showLarge) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
		this.id = id;
		this.title = title;
		this.categoryIds = categoryIds;
		this.sort = sort;
		this.imageUrl = imageUrl;
		this.showLarge = showLarge;
	}

	public static final MenuCategoryGroup access$getRecentOrders$cp() {
		return recentOrders;
	}

	public final List<String> getCategoryIds() {
		return this.categoryIds;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof MenuCategoryGroup)) {
			return false;
		}
		MenuCategoryGroup menuCategoryGroup = (MenuCategoryGroup) object;
		return Intrinsics.areEqual(this.id, menuCategoryGroup.id) && Intrinsics.areEqual(this.title, menuCategoryGroup.title) && Intrinsics.areEqual(this.categoryIds, menuCategoryGroup.categoryIds) && this.sort == menuCategoryGroup.sort && Intrinsics.areEqual(this.imageUrl, menuCategoryGroup.imageUrl) && this.showLarge == menuCategoryGroup.showLarge;
	}

	public final boolean isShowLarge() {
		return this.showLarge;
	}

	public final String getId() {
		return this.id;
	}

	@Override
	public int hashCode() {
		int hashCode = this.id.hashCode() * 31;
		String title = this.title;
		// title and imageUrl may be null and hash as 0, and showLarge adds 1 or 0, which keeps
		// hashCode consistent with equals.
		int hashCode2 = (((((hashCode + (title == null ? 0 : title.hashCode())) * 31) + this.categoryIds.hashCode()) * 31) + Integer.hashCode(this.sort)) * 31;
		String imageUrl = this.imageUrl;
		return ((hashCode2 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31) + (this.showLarge ? 1 : 0);
	}

	public final String getTitle() {
		return this.title;
	}

	/**
	 * Compares by identity, so a group rebuilt from a Parcel with the same fields still answers
	 * false.
	 */
	public final boolean isRecentOrders() {
		return this == recentOrders;
	}

	@Override
	public String toString() {
		return "MenuCategoryGroup(id=" + this.id + ", title=" + this.title + ", categoryIds=" + this.categoryIds + ", sort=" + this.sort + ", imageUrl=" + this.imageUrl + ", showLarge=" + this.showLarge + ')';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.id);
		out.writeString(this.title);
		out.writeStringList(this.categoryIds);
		out.writeInt(this.sort);
		out.writeString(this.imageUrl);
		out.writeInt(this.showLarge ? 1 : 0);
	}
}
