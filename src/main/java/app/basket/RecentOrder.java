/*
 * Records a past order as its date and the product lines it held, and passes it between Android
 * components as a Parcelable. The outer writeToParcel writes the date, then the item count, then
 * each RecentOrderItem inline through its own writeToParcel. RecentOrderCreator reads the same
 * sequence back through RecentOrderItem.CREATOR, so both sides must keep that order.
 */
package app.basket;

import android.os.Parcel;
import android.os.Parcelable;

import app.menu.product.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentOrder implements Parcelable {

	public final Date date;

	public final List<RecentOrderItem> products;

	public static final Parcelable.Creator<RecentOrder> CREATOR = new RecentOrderCreator();

	public static final class RecentOrderCreator implements Parcelable.Creator<RecentOrder> {

		@Override
		public RecentOrder createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// The date travels as a Serializable; a null read here makes the constructor's check
			// throw.
			Date date = (Date) parcel.readSerializable();
			int readInt = parcel.readInt();
			// A negative count makes the ArrayList constructor throw IllegalArgumentException
			// before the loop runs; a count of 0 gives an empty list.
			ArrayList arrayList = new ArrayList(readInt);
			for (int i = 0; i != readInt; i++) {
				// Items are read inline without a class marker, matching writeToParcel, which
				// calls each item's writeToParcel directly instead of writeParcelable.
				arrayList.add(RecentOrderItem.CREATOR.createFromParcel(parcel));
			}
			return new RecentOrder(date, arrayList);
		}

		@Override
		public RecentOrder[] newArray(int size) {
			return new RecentOrder[size];
		}
	}

	public RecentOrder(Date date, List<RecentOrderItem> products) {
		Intrinsics.checkNotNullParameter(date, "date");
		Intrinsics.checkNotNullParameter(products, "products");
		this.date = date;
		this.products = products;
	}

	public final Date getDate() {
		return this.date;
	}

	public final List<RecentOrderItem> getProducts() {
		return this.products;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof RecentOrder)) {
			return false;
		}
		RecentOrder recentOrder = (RecentOrder) object;
		// Lists compare element by element in order, so the same items in another order make two
		// recent orders unequal.
		return Intrinsics.areEqual(this.date, recentOrder.date) && Intrinsics.areEqual(this.products, recentOrder.products);
	}

	@Override
	public int hashCode() {
		return (this.date.hashCode() * 31) + this.products.hashCode();
	}

	@Override
	public String toString() {
		return "RecentOrder(date=" + this.date + ", products=" + this.products + ')';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeSerializable(this.date);
		List<RecentOrderItem> list = this.products;
		// The count is written before the items so the reader knows how many to read.
		out.writeInt(list.size());
		Iterator<RecentOrderItem> it = list.iterator();
		while (it.hasNext()) {
			it.next().writeToParcel(out, flags);
		}
	}

	public static final class RecentOrderItem implements Parcelable {

		public final Product product;

		public final int quantity;

		public static final Parcelable.Creator<RecentOrderItem> CREATOR = new RecentOrderItemCreator();

		public static final class RecentOrderItemCreator implements Parcelable.Creator<RecentOrderItem> {

			@Override
			public RecentOrderItem createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// The product is read with this class's class loader so the Parcelable Product
				// class can be resolved; a null product makes the constructor throw.
				return new RecentOrderItem((Product) parcel.readParcelable(RecentOrderItem.class.getClassLoader()), parcel.readInt());
			}

			@Override
			public RecentOrderItem[] newArray(int size) {
				return new RecentOrderItem[size];
			}
		}

		/**
		 * quantity is stored unchecked, so zero or negative values pass through.
		 */
		public RecentOrderItem(Product product, int quantity) {
			Intrinsics.checkNotNullParameter(product, "product");
			this.product = product;
			this.quantity = quantity;
		}

		public final Product getProduct() {
			return this.product;
		}

		public final int getQuantity() {
			return this.quantity;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof RecentOrderItem)) {
				return false;
			}
			RecentOrderItem recentOrderItem = (RecentOrderItem) object;
			return Intrinsics.areEqual(this.product, recentOrderItem.product) && this.quantity == recentOrderItem.quantity;
		}

		@Override
		public int hashCode() {
			return (this.product.hashCode() * 31) + Integer.hashCode(this.quantity);
		}

		@Override
		public String toString() {
			return "RecentOrderItem(product=" + this.product + ", quantity=" + this.quantity + ')';
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			// The product goes first as a Parcelable and the quantity second, the order in which
			// createFromParcel reads them.
			out.writeParcelable(this.product, flags);
			out.writeInt(this.quantity);
		}
	}
}
