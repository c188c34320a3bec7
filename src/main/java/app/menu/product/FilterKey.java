/*
 * Holds one filter selection as three Gson-exposed strings (type, group id, filter id) and
 * converts it to and from the basket's SelectedFilter through the nested Converter, reached via
 * the shared converter instance. Only the type is translated: "tag" maps to FilterType.TAG and
 * "allergen" to FilterType.ALLERGEN, while the group and filter ids pass through unchanged in both
 * directions.
 */
package app.menu.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.basket.SelectedFilter;
import app.basket.FilterType;

public final class FilterKey
{
    /**
     * Serialized as "type"; only the exact lowercase strings "tag" and "allergen" can be turned
     * into a SelectedFilter, and any other value makes toFilter throw.
     */
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("groupId")
    private final String groupId;
    @Expose
    @SerializedName("filterId")
    private final String filterId;

    public FilterKey(final String type, final String groupId, final String filterId)
    {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.type = type;
        this.groupId = groupId;
        this.filterId = filterId;
    }

    public final String getType()
    {
        return this.type;
    }

    public final String getGroupId()
    {
        return this.groupId;
    }

    public final String getFilterId()
    {
        return this.filterId;
    }

    public static final class Converter
    {
        public Converter()
        {
        }

        public Converter(final DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * The argument is null-checked under the name "<this>"; for example a key ("allergen",
         * "g1", "f7") becomes SelectedFilter(ALLERGEN, "g1", "f7").
         */
        public final SelectedFilter toFilter(final FilterKey filterKey)
        {
            Intrinsics.checkNotNullParameter(filterKey, "<this>");
            final FilterType type;
            final String keyType = filterKey.getType();
            if(Intrinsics.areEqual(keyType, "tag"))
            {
                type = FilterType.TAG;
            }
            else if(Intrinsics.areEqual(keyType, "allergen"))
            {
                type = FilterType.ALLERGEN;
            }
            else
            {
                // Any other type string, including other casing such as "Tag", is rejected with
                // IllegalArgumentException instead of being mapped to a default.
                throw new IllegalArgumentException("Unknown Filter Type");
            }
            return new SelectedFilter(type, filterKey.getGroupId(), filterKey.getFilterId());
        }

        public final FilterKey fromFilter(final SelectedFilter filter)
        {
            Intrinsics.checkNotNullParameter(filter, "filter");
            final String type;
            switch(filter.getType()) {
                case ALLERGEN:
                    type = "allergen";
                    break;
                case TAG:
                    type = "tag";
                    break;
                default:
                    // Reached only for a FilterType constant other than ALLERGEN and TAG, so every
                    // key fromFilter returns has type "tag" or "allergen", which toFilter accepts
                    // back.
                    throw new NoWhenBranchMatchedException();
            }
            return new FilterKey(type, filter.getGroupId(), filter.getFilterId());
        }
    }

    /**
     * One shared, stateless converter; the marker argument is ignored and only forwards to the
     * no-argument constructor.
     */
    public final static Converter converter = new Converter(null);
}
