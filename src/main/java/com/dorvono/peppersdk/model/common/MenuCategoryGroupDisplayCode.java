package com.dorvono.peppersdk.model.common;

/**
 * How a menu category group is shown, from its "displayCode".
 */
public enum MenuCategoryGroupDisplayCode {
    DEFAULT,
    LARGE;

    /**
     * @return the code with that name, or DEFAULT for null or an unknown name
     */
    public static MenuCategoryGroupDisplayCode forKey(String key) {
        for (MenuCategoryGroupDisplayCode code : values()) {
            if (code.name().equals(key)) return code;
        }
        return DEFAULT;
    }
}
