package com.dorvono.peppersdk.model.view;

/**
 * How a screen's module declaration is laid out.
 */
public enum Style {
    MODULE_TEMPLATED,
    SIMPLE_FIXED;

    /**
     * @return the style with that exact name, or null for null or an unknown name
     */
    public static Style from(String name) {
        for (Style value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
