/*
 * Describes one line of a payment as an immutable value that can be sent through an Android
 * Parcel. Each line has an id, title, price, count and PaymentItemType, plus optional nested
 * PaymentItem modifiers, an award id and an OrderUser. writeToParcel and
 * PaymentItemCreator.createFromParcel must handle the fields in exactly the same order, and nested
 * modifiers are written and read by recursing into those same two methods. equals and hashCode
 * cover all eight fields, so items compare by value.
 */
package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvono.peppersdk.model.order.OrderUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentItem implements Parcelable {

    /**
     * Android uses this to rebuild instances, and createFromParcel also uses it to read each
     * nested modifier.
     */
    public static final Parcelable.Creator<PaymentItem> CREATOR = new PaymentItemCreator();
    public final String id;
    public final String title;
    public final double price;
    public final int count;
    public final PaymentItemType itemType;
    /**
     * May be null, and null stays distinct from an empty list through parceling.
     */
    public final List<PaymentItem> modifiers;
    public final String awardId;
    public final OrderUser user;

    /**
     * Only id, title and itemType are checked for null; price and count are taken as given with no
     * range check, so zero or negative values pass.
     */
    public PaymentItem(String id, String title, double price, int count, PaymentItemType itemType, List<PaymentItem> modifiers, String awardId, OrderUser user) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        this.id = id;
        this.title = title;
        this.price = price;
        this.count = count;
        this.itemType = itemType;
        this.modifiers = modifiers;
        this.awardId = awardId;
        this.user = user;
    }

    public PaymentItem(String id, String title, double price, int count, PaymentItemType itemType, List modifiers, String awardId, OrderUser user, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults are chosen by mask bits: 8 sets count to 1, and 32, 64 and 128 null out
        // modifiers, awardId and user; other bits are ignored. For mask 40 (8 + 32) the item gets
        // count 1 and no modifiers, whatever was passed.
        this(id, title, price, (mask & 8) != 0 ? 1 : count, itemType, (mask & 32) != 0 ? null : modifiers, (mask & 64) != 0 ? null : awardId, (mask & 128) != 0 ? null : user);
    }

    public static /* synthetic */ PaymentItem copy$default(PaymentItem paymentItem, String id, String title, double price, int count, PaymentItemType itemType, List modifiers, String awardId, OrderUser user, int mask, Object defaultHandler) {
        // A set bit keeps the current field instead of the argument: 1 id, 2 title, 4 price, 8
        // count, 16 itemType, 32 modifiers, 64 awardId, 128 user. Mask 251 keeps everything but
        // price, so the copy differs from the original only in its price.
        return paymentItem.copy((mask & 1) != 0 ? paymentItem.id : id, (mask & 2) != 0 ? paymentItem.title : title, (mask & 4) != 0 ? paymentItem.price : price, (mask & 8) != 0 ? paymentItem.count : count, (mask & 16) != 0 ? paymentItem.itemType : itemType, (mask & 32) != 0 ? paymentItem.modifiers : modifiers, (mask & 64) != 0 ? paymentItem.awardId : awardId, (mask & 128) != 0 ? paymentItem.user : user);
    }

    public final PaymentItem copy(String id, String title, double price, int count, PaymentItemType itemType, List<PaymentItem> modifiers, String awardId, OrderUser user) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // The modifiers list is shared with the new item, not copied.
        return new PaymentItem(id, title, price, count, itemType, modifiers, awardId, user);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentItem)) {
            return false;
        }
        PaymentItem paymentItem = (PaymentItem) obj;
        // Price is compared through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ;
        // modifiers compare element by element through List.equals, recursing into nested items.
        if (!Intrinsics.areEqual(this.id, paymentItem.id) || !Intrinsics.areEqual(this.title, paymentItem.title) || !Intrinsics.areEqual(Double.valueOf(this.price), Double.valueOf(paymentItem.price)) || this.count != paymentItem.count || this.itemType != paymentItem.itemType || !Intrinsics.areEqual(this.modifiers, paymentItem.modifiers) || !Intrinsics.areEqual(this.awardId, paymentItem.awardId) || !Intrinsics.areEqual(this.user, paymentItem.user)) {
            return false;
        }
        return true;
    }

    public final PaymentItemType getItemType() {
        return this.itemType;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the usual factor 31, and uses
        // Double.hashCode so the hash agrees with how equals compares prices.
        int hashCode = ((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + Double.hashCode(this.price)) * 31) + Integer.hashCode(this.count)) * 31) + this.itemType.hashCode()) * 31;
        List<PaymentItem> list = this.modifiers;
        int userHash = 0;
        // Null modifiers, awardId and user each contribute 0.
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.awardId;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        OrderUser orderUser = this.user;
        if (orderUser != null) {
            userHash = orderUser.hashCode();
        }
        return hashCode3 + userHash;
    }

    public final List<PaymentItem> getModifiers() {
        return this.modifiers;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }

    public final OrderUser getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        return "PaymentItem(id=" + this.id + ", title=" + this.title + ", price=" + this.price + ", count=" + this.count + ", itemType=" + this.itemType + ", modifiers=" + this.modifiers + ", awardId=" + ((Object) this.awardId) + ", user=" + this.user + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeDouble(this.price);
        out.writeInt(this.count);
        this.itemType.writeToParcel(out, flags);
        List<PaymentItem> list = this.modifiers;
        // A leading flag separates null (0) from a present list (1, then its size), so an empty
        // list comes back empty rather than null.
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            for (PaymentItem paymentItem : list) {
                paymentItem.writeToParcel(out, flags);
            }
        }
        out.writeString(this.awardId);
        // user is written with Java serialization, so reading it back yields a new object, not the
        // same instance.
        out.writeSerializable(this.user);
    }

    public static final class PaymentItemCreator implements Parcelable.Creator<PaymentItem> {
        @Override // android.os.Parcelable.Creator
        public final PaymentItem createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            double readDouble = parcel.readDouble();
            int readInt = parcel.readInt();
            PaymentItemType createFromParcel = PaymentItemType.CREATOR.createFromParcel(parcel);
            // Each read mirrors a step of writeToParcel; changing the order on one side corrupts
            // every field read after it.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt2 = parcel.readInt();
                arrayList = new ArrayList(readInt2);
                int i = 0;
                while (i != readInt2) {
                    arrayList.add(CREATOR.createFromParcel(parcel));
                    i++;
                }
            }
            // Java evaluates arguments left to right, so awardId and then user are read only after
            // the modifiers, matching the write order.
            return new PaymentItem(readString, readString2, readDouble, readInt, createFromParcel, arrayList, parcel.readString(), (OrderUser) parcel.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public final PaymentItem[] newArray(int size) {
            return new PaymentItem[size];
        }
    }
}
