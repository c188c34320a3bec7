/*
 * Lists the units whose text needs a singular and a plural form. Each constant holds a singular
 * key, a plural key and an Android plurals resource id, read through plain getters. getAll returns
 * a new array of all eleven constants in declaration order.
 */
package app.config;

import com.theporter.app.R;

public enum PluralUnit {
    /**
     * The singular key here differs from the constant's name, unlike every other constant, so
     * deriving keys from name() would give a different value.
     */
    PHYSICAL_STAMP_DIALOG_AVAILABLE_CARDS("REWARD_PHYSICAL_STAMP_BURN_MESSAGE",
             "REWARD_PHYSICAL_STAMP_BURN_MESSAGE_PLURAL", R.plurals.physical_stamp_dialog_available_cards),
    TAB_VIEW_GROUP_ITEM_COUNT("TAB_VIEW_GROUP_ITEM_COUNT",
            "TAB_VIEW_GROUP_ITEM_COUNT_PLURAL", R.plurals.items_plural),
    TIME_UNIT_DAY("TIME_UNIT_DAY",
            "TIME_UNIT_DAY_PLURAL", R.plurals.time_unit_day_plural),
    TIME_UNIT_HOUR("TIME_UNIT_HOUR",
            "TIME_UNIT_HOUR_PLURAL", R.plurals.time_unit_hour_plural),
    TIME_UNIT_MINUTE("TIME_UNIT_MINUTE",
            "TIME_UNIT_MINUTE_PLURAL", R.plurals.time_unit_minute_plural),
    TIME_UNIT_MONTH("TIME_UNIT_MONTH",
            "TIME_UNIT_MONTH_PLURAL", R.plurals.time_unit_month_plural),
    TIME_UNIT_SECOND("TIME_UNIT_SECOND",
            "TIME_UNIT_SECOND_PLURAL", R.plurals.time_unit_second_plural),

    TIME_UNIT_WEEK("TIME_UNIT_WEEK",
            "TIME_UNIT_WEEK_PLURAL", R.plurals.time_unit_week_plural),
    TIME_UNIT_YEAR("TIME_UNIT_YEAR",
            "TIME_UNIT_YEAR_PLURAL", R.plurals.time_unit_year_plural),
    PREORDER_RECENT_ORDER_ADD_TO_BASKET("PREORDER_RECENT_ORDER_ADD_TO_BASKET",
            "PREORDER_RECENT_ORDER_ADD_TO_BASKET_PLURAL", R.plurals.preorder_recent_order_add_to_basket),
    REWARD_CURRENCY_UNIT("REWARD_CURRENCY_UNIT",
            "REWARD_CURRENCY_UNIT_PLURAL", R.plurals.reward_currency_unit);

    /**
     * The singular key; pluralKey is this text with "_PLURAL" appended in every constant.
     */
    public final String key;
    public final String pluralKey;
    public final int pluralResId;

    PluralUnit(String key, String pluralKey, int pluralResId) {
        this.key = key;
        this.pluralKey = pluralKey;
        this.pluralResId = pluralResId;
    }

    /**
     * A hand-written list rather than values(), so a new constant must be added here too or the
     * result leaves it out. A fresh array is built on each call, so callers may change it.
     */
    public static final PluralUnit[] getAll() {
        return new PluralUnit[]{PHYSICAL_STAMP_DIALOG_AVAILABLE_CARDS, TAB_VIEW_GROUP_ITEM_COUNT,
                TIME_UNIT_DAY, TIME_UNIT_HOUR, TIME_UNIT_MINUTE, TIME_UNIT_MONTH, TIME_UNIT_SECOND,
                TIME_UNIT_WEEK, TIME_UNIT_YEAR, PREORDER_RECENT_ORDER_ADD_TO_BASKET,REWARD_CURRENCY_UNIT};
    }

    public final String getPluralKey() {
        return pluralKey;
    }

    public final String getKey() {
        return key;
    }

    public final int getPluralResId() {
        return pluralResId;
    }
}
