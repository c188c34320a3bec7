/*
 * Holds one award applied at checkout as an immutable value that can be parcelled.
 * Companion.fromAdjustment builds it from an SDK order adjustment and works out the total
 * including tax for all units. Instances pass between Android components through writeToParcel and
 * CheckoutAwardCreator, and those two must keep the same field order. equals and hashCode cover
 * all seven fields, so two awards with the same id but a different description or amount are not
 * equal.
 */
package app.checkout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvono.peppersdk.model.order.OrderV4Adjustment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CheckoutAward implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CheckoutAward> CREATOR = new CheckoutAwardCreator();

    public final String id;
    public final String awardId;
    public final String description;
    public final int quantity;
    /**
     * fromAdjustment treats value and taxToAdd as per-unit amounts. The constructor stores
     * totalValue exactly as passed and never recomputes it from them.
     */
    public final double value;
    public final double taxToAdd;
    public final double totalValue;

    public CheckoutAward(String id, String awardId, String description, int quantity,
                         double value, double taxToAdd, double totalValue) {
        // A null id, awardId or description throws here, so every instance has non-null strings,
        // which hashCode relies on without null checks.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(awardId, "awardId");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.awardId = awardId;
        this.description = description;
        this.quantity = quantity;
        this.value = value;
        this.taxToAdd = taxToAdd;
        this.totalValue = totalValue;
    }

    public String getId() {
        return id;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getValue() {
        return value;
    }

    public double getTaxToAdd() { return taxToAdd; }

    public double getTotalValue() {
        return totalValue;
    }

    @NotNull
    @Override
    public String toString() {
        return "CheckoutAward(id=" + getId() + ", awardId=" + getAwardId() + ", description=" + getDescription() +
                ", quantity=" + getQuantity() + ", value=" + getValue() + ", taxToAdd=" + getTaxToAdd() +
                ", totalValue=" + getTotalValue() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is id, awardId, description, quantity, value, taxToAdd, totalValue.
        // createFromParcel reads in this exact order, so reordering either side shifts every later
        // field.
        out.writeString(id);
        out.writeString(awardId);
        out.writeString(description);
        out.writeInt(quantity);
        out.writeDouble(value);
        out.writeDouble(taxToAdd);
        out.writeDouble(totalValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CheckoutAward)) return false;
        CheckoutAward item = (CheckoutAward) obj;
        if (!Intrinsics.areEqual(getId(), item.getId())) return false;
        if (!Intrinsics.areEqual(getAwardId(), item.getAwardId())) return false;
        if (!Intrinsics.areEqual(getDescription(), item.getDescription())) return false;
        if (getQuantity() != item.getQuantity()) return false;
        // Boxing the doubles makes the comparison use Double.equals. That treats NaN as equal to
        // NaN and 0.0 as different from -0.0, which matches Double.hashCode in hashCode.
        if (!Intrinsics.areEqual((Object) getValue(), (Object) item.getValue())) return false;
        if (!Intrinsics.areEqual((Object) getTaxToAdd(), (Object) item.getTaxToAdd())) return false;
        if (!Intrinsics.areEqual((Object) getTotalValue(), (Object) item.getTotalValue())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts from 0 and folds in each field as result * 31 + hash, using the same fields as
        // equals, so equal awards always hash the same.
        result = result * 31 + getId().hashCode();
        result = result * 31 + getAwardId().hashCode();
        result = result * 31 + getDescription().hashCode();
        result = result * 31 + Integer.hashCode(getQuantity());
        result = result * 31 + Double.hashCode(getValue());
        result = result * 31 + Double.hashCode(getTaxToAdd());
        result = result * 31 + Double.hashCode(getTotalValue());

        return result;
    }

    public static final class Companion {
        @NotNull
        public final CheckoutAward fromAdjustment(@NotNull OrderV4Adjustment adjustment) {
            Intrinsics.checkNotNullParameter(adjustment, "adjustment");
            String id = adjustment.getId();
            Intrinsics.checkNotNullExpressionValue(id, "adjustment.id");

            String awardId = adjustment.getAwardId();
            Intrinsics.checkNotNullExpressionValue(awardId, "adjustment.awardId");

            String desc = adjustment.getDescription();
            Intrinsics.checkNotNullExpressionValue(desc, "adjustment.description");

            int quantity = adjustment.getQuantity();
            double priceBeforeTax = adjustment.getValue();
            double taxToCharge = adjustment.getTaxToAdd();
            // Total of the award including tax, for all of its units
            double totalCost = (adjustment.getValue() + adjustment.getTaxToAdd()) *
                    adjustment.getQuantity();

            return new CheckoutAward(id, awardId, desc, quantity, priceBeforeTax, taxToCharge,
                    totalCost);
        }
    }

    public static final class CheckoutAwardCreator implements Parcelable.Creator<CheckoutAward> {
        @NotNull
        @Override
        public final CheckoutAward createFromParcel(@NotNull Parcel parcel) {
            // Reads the fields back in the order writeToParcel wrote them, and the constructor
            // then checks the three strings for null again.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String awardId = parcel.readString();
            String description = parcel.readString();
            int quantity = parcel.readInt();
            double valueBeforeTax = parcel.readDouble();
            double taxToAdd = parcel.readDouble();
            double totalValue = parcel.readDouble();
            return new CheckoutAward(id, awardId, description, quantity, valueBeforeTax,
                    taxToAdd, totalValue);
        }

        @NotNull
        @Override
        public final CheckoutAward[] newArray(int size) {
            return new CheckoutAward[size];
        }
    }

    public static final Companion Companion = new Companion();
}
