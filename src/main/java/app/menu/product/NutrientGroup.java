/*
 * Models a titled group of nutrient rows, each row being a name, a display value and an optional
 * flag, and lets both travel between Android components as Parcelables. The group writes its
 * title, then the row count, then each row's fields inline, and NutrientGroupCreator reads them
 * back in the same order by calling the row creator once per counted row. The row and group
 * creators are two halves of one format, so a field added on one side must be added at the same
 * position on the other.
 */
package app.menu.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NutrientGroup implements Serializable, Parcelable
{
    public final List<Nutrient> nutrients;
    public final String title;

    public static final class Nutrient implements Serializable, Parcelable
    {
        public final String nutrient;
        /**
         * Nullable; it is parcelled with a presence int, so null survives a round trip as null and
         * stays distinct from false.
         */
        public final Boolean flag;
        public final String value;

        public Nutrient(String aValue, String value, final Boolean flag)
        {
            Intrinsics.checkNotNullParameter(aValue, "nutrient");
            Intrinsics.checkNotNullParameter(value, "value");
            this.nutrient = aValue;
            this.value = value;
            this.flag = flag;
        }

        public final String getNutrient()
        {
            return this.nutrient;
        }

        public final String getValue()
        {
            return this.value;
        }

        /**
         * A missing flag counts as not flagged, so Product.hasUnflaggedNutrient treats a row with
         * a null flag as unflagged.
         */
        public final boolean isFlagged()
        {
            final Boolean aValue = this.flag;
            return aValue != null ? aValue : false;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.nutrient);
            out.writeString(this.value);
            final Boolean flag = this.flag;
            // Writes 0 for null, or 1 followed by the value: true becomes 1,1, false becomes 1,0
            // and null becomes a single 0.
            if(flag == null)
            {
                out.writeInt(0);
            }
            else
            {
                out.writeInt(1);
                out.writeInt(flag ? 1 : 0);
            }
        }

        public static final class NutrientCreator implements Parcelable.Creator<Nutrient>
        {
            @Override

            public final Nutrient createFromParcel(Parcel parcel)
            {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String nutrient = parcel.readString();
                String value = parcel.readString();
                int hasFlag = parcel.readInt();
                Boolean flag;
                if(hasFlag == 0)
                {
                    flag = null;
                }
                else
                {
                    flag = Boolean.valueOf(parcel.readInt() != 0);
                }
                // The constructor rejects a null name or value, so a parcel whose strings read
                // back as null fails here; rows written by writeToParcel always carry both, since
                // the constructor required them.
                return new NutrientGroup.Nutrient(nutrient, value, flag);
            }

            @Override
            public final NutrientGroup.Nutrient[] newArray(int i)
            {
                return new Nutrient[i];
            }
        }

        public final static Parcelable.Creator<Nutrient> CREATOR = new NutrientCreator();
    }

    public NutrientGroup(final String title, List<Nutrient> nutrients)
    {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(nutrients, "nutrientsInfo");
        this.title = title;
        // The list is stored as given, not copied, so later changes made by the caller show
        // through getNutrients.
        this.nutrients = nutrients;

    }

    public final List<Nutrient> getNutrients()
    {
        return this.nutrients;
    }

    public final String getTitle()
    {
        return this.title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        List<Nutrient> list = this.nutrients;
        out.writeInt(list.size());
        for(Nutrient nutrient : list)
        {
            // Rows are written inline with no per-row class header, which is why the reader calls
            // Nutrient.CREATOR directly instead of using a generic list read.
            nutrient.writeToParcel(out, flags);
        }
    }

    public static final class NutrientGroupCreator implements Parcelable.Creator<NutrientGroup>
    {
        @Override
        public final NutrientGroup createFromParcel(Parcel parcel)
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            ArrayList list = new ArrayList(readInt);

            // Reads exactly the counted number of rows; a count of zero yields an empty list.
            for(int ix = 0; ix != readInt; ix++)
                list.add(Nutrient.CREATOR.createFromParcel(parcel));

            return new NutrientGroup(readString, list);
        }

        @Override
        public final NutrientGroup[] newArray(int i)
        {
            return new NutrientGroup[i];
        }
    }

    public static final Parcelable.Creator<NutrientGroup> CREATOR = new NutrientGroupCreator();
}
