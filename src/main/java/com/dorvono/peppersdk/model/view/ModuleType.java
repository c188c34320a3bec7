/*
 * Names the kinds of module and maps a type string to one of them.
 */
package com.dorvono.peppersdk.model.view;

public enum ModuleType {
    PRIMARY_ACTION,
    MARKETING,
    LOCATIONS,
    FAVOURITES,
    AWARDS,
    SECRET_DJ,
    LOYALTY_BALANCE;

    /**
     * Linear scan with an exact, case-sensitive match on the constant name. "marketing", unknown
     * strings and null all return null.
     */
    public static ModuleType from(String type) {
        for (ModuleType moduleType : values()) {
            if (moduleType.name().equals(type)) {
                return moduleType;
            }
        }

        return null;
    }
}
