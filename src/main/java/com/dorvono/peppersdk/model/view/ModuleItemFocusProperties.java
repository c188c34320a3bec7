/*
 * Serializable model of an item's focus target: a type key plus a string map of properties.
 * FocusType turns the stored key into an enum, and any null, empty or unknown key becomes
 * UNDEFINED. equals and hashCode use the raw key and the map.
 */
package com.dorvono.peppersdk.model.view;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleItemFocusProperties implements Serializable {

    public enum FocusType {
        PRODUCT("PRODUCT"),

        /**
         * UNDEFINED has an empty key, but forKey returns it through its empty check before the
         * loop ever compares against that key.
         */
        UNDEFINED("");

        private final String apiKey;

        FocusType(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Matching is case sensitive, so "product" gives UNDEFINED while "PRODUCT" gives PRODUCT.
         */
        public static FocusType forKey(String apiKey) {
            if (TextUtils.isEmpty(apiKey)) return UNDEFINED;
            for (FocusType type : FocusType.values()) {
                if (TextUtils.equals(apiKey, type.apiKey)) return type;
            }
            return UNDEFINED;
        }

    }

    @SerializedName("type")
    @Expose
    private final String type;

    @SerializedName("properties")
    @Expose
    private final Map<String, String> properties;

    public ModuleItemFocusProperties(String type, Map<String, String> properties) {
        this.type = type;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so subclass instances with the same type and map also count as equal.
        if (!(o instanceof ModuleItemFocusProperties)) return false;
        ModuleItemFocusProperties that = (ModuleItemFocusProperties) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(properties, that.properties);
    }

    /**
     * Returns the map reference that was passed to the constructor, which may be null.
     */
    public final Map<String, String> getProperties() {
        return properties;
    }

    public final FocusType getType() {
        // Converts on each call, so the raw type string is kept even when it maps to UNDEFINED.
        return FocusType.forKey(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, properties);
    }
}
