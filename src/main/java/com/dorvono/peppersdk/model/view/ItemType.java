package com.dorvono.peppersdk.model.view;

/**
 * Represents all the possible type values supported by an {@link ModuleItem}.
 */
public enum ItemType {
    MESSAGE,
    CHECKIN,
    PREORDER,
    TABS(new String[]{"OPEN_TAB"}),
    BOOK_TABLE,
    BOOK_ROOM,
    CUSTOM,
    REFERRAL(new String[]{"REFERRALS"}),
    OPENING_TIMES,
    BROWSER,
    VOUCHER,
    BARCODE,
    TABLE_ORDER,
    PAY_AT_TABLE(new String[]{"TABLE"}),
    USER_PREFERENCES,
    USER_DETAILS,
    START_ORDER,

    UNKNOWN;

    private final String[] alternatives;

    ItemType() {
        this(null);
    }

    /**
     * Every entry of alternatives must be non-null, since from calls equals on it.
     */
    ItemType(String[] alternatives) {
        this.alternatives = alternatives;
    }

    /**
     * Returns a not null ItemType enum which is equals to the input argument.
     *
     * @param name A String with the exact name of the enum or one of its alternatives. This is case sensitive.
     * @return  a not null ItemType enum if one is found that respects the input query,
     * {@link #UNKNOWN} if no Enum name equals to the input argument.
     */
    public static ItemType from(String name){
        // Constants are tried in declaration order, each by name and then by alternatives.
        // "OPEN_TAB" gives TABS, "REFERRALS" gives REFERRAL and "TABLE" gives PAY_AT_TABLE. A null
        // name matches nothing and yields UNKNOWN.
        for(ItemType value : values()){
            if(value.name().equals(name)) return value;

            // check also the alternatives list
            String[] alternatives = value.alternatives;
            if (alternatives != null) {
                for (String alternative : alternatives) {
                    if (alternative.equals(name)) return value;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Return the service name that supports the item type.
     *
     * @param type ItemType for which service name is needed.
     * @return  Service name that is associated with the passed ItemType, null for any other type.
     */
    public static String fromItemTypeToService(ItemType type){
        // type must not be null, because a switch on a null enum throws NullPointerException. The
        // returned service names differ from the enum names; for example, TABS gives "tab".
        switch (type){
            case BOOK_TABLE:
                return "book_table";
            case BOOK_ROOM:
                return "book_room";
            case PREORDER:
                return "pre_order";
            case CHECKIN:
                return "checkins";
            case TABS:
                return "tab";
            case TABLE_ORDER:
                return "order_to_table";
            case PAY_AT_TABLE:
                return "pay_at_table";
        }
        return null;
    }
}
