/*
 * Maps action strings from module items onto enum constants. Each constant matches its own name,
 * and some also match extra spellings held in alternatives. from resolves a string to a constant,
 * and any string that matches nothing becomes UNKNOWN.
 */
package com.dorvono.peppersdk.model.view;

import android.text.TextUtils;
import android.util.Log;

public enum ItemAction {
    LOCATION(new String[]{"LOCATIONS"}),
    BROWSER,
    VOUCHER,
    REFERRALS,
    NATIVE,
    AWARDS(new String[]{"AWARD"}),
    BARCODE,
    USER_DETAILS,
    FAVOURITES,
    PREORDER,
    TABLE_ORDER,
    TABS(new String[]{"OPEN_TAB"}),
    CHECKIN,
    PAY_AT_TABLE,
    USER_PREFERENCES,
    START_ORDER,
    UNKNOWN;

    private static final String LOG_TAG = "ItemAction";

    /**
     * Null for constants built with the no-argument constructor, so from has to check for null
     * before looping.
     */
    private final String[] alternatives;

    ItemAction() {
        this(null);
    }

    ItemAction(String[] alternatives) {
        this.alternatives = alternatives;
    }

    /**
     * Walks the constants in declaration order and, for each one, tests its name and then its
     * alternatives. Matching is case sensitive: "AWARD" gives AWARDS, while "award" gives UNKNOWN.
     * A null name matches nothing, because TextUtils.equals treats null as equal only to null and
     * no name or alternative is null.
     */
    public static ItemAction from(String name) {
        for (ItemAction value : values()) {
            if (TextUtils.equals(value.name(), name)) return value;

            // check also the alternatives list
            String[] alternatives = value.alternatives;
            if (alternatives != null) {
                for (String alternative : alternatives) {
                    if (TextUtils.equals(alternative, name)) return value;
                }
            }
        }

        // Logged for every string that matches nothing, including null, before the fallback is
        // returned.
        Log.e(LOG_TAG, "Can't find action for this name: " + name);
        return UNKNOWN;
    }
}
