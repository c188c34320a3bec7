package com.dorvono.peppersdk.model.view;

/**
 * The secondary action a module's header button runs.
 */
public enum ModuleSecondaryAction {
    LOCATIONS,
    FAVOURITES,
    SECRET_DJ,
    BARCODE;

    /**
     * @return the action with that exact name, or null for null or an unknown name
     */
    public static ModuleSecondaryAction from(String name) {
        for (ModuleSecondaryAction value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
