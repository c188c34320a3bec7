/*
 * Enum of item shapes, each bound to the string key used in the API, with a lookup that falls back
 * to RECTANGLE.
 */
package com.dorvono.peppersdk.model.view;

import android.text.TextUtils;

public enum ModuleDisplayItemShape {

    RECTANGLE("RECTANGLE"),
    SQUARE("SQUARE");

    private static final ModuleDisplayItemShape DEFAULT = RECTANGLE;


    public final String apiKey;

    ModuleDisplayItemShape(String apiKey) {
        this.apiKey = apiKey;
    }

    public static ModuleDisplayItemShape forKey(String apiKey) {
        // A null or empty key returns DEFAULT at once, without scanning the values.
        if (TextUtils.isEmpty(apiKey)) return DEFAULT;
        for (ModuleDisplayItemShape shape : values()) {
            // Matching is case sensitive, so "square" misses and the method returns DEFAULT,
            // RECTANGLE.
            if (TextUtils.equals(apiKey, shape.apiKey)) return shape;
        }
        return DEFAULT;
    }
}
