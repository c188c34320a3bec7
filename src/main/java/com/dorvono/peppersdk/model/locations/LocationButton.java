/*
 * Describes one button of a location: a title, a style, an action string and a loose property map,
 * all filled from JSON since the class has no constructor or setters.
 */
package com.dorvono.peppersdk.model.locations;

import com.dorvono.peppersdk.model.view.ItemType;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationButton implements Serializable {
    private static final String PROPERTY_URL = "url";

    @Expose
    @SerializedName("_id")
    private String _id;

    @Expose
    @SerializedName("style")
    private String style;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("properties")
    private Map<String, Object> properties;

    public String getAction() {
        return action;
    }

    public ItemType getItemType() {
        return ItemType.from(action);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Only the exact text PRIMARY maps to PRIMARY; any other value, including null or lower-case
     * primary, gives SECONDARY.
     */
    public Style getStyle() {
        return Style.PRIMARY.name().equals(style) ? Style.PRIMARY : Style.SECONDARY;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the url property and turns any non-null value into text with String.valueOf, so a
     * non-string value becomes its string form; a null map, missing key or null value gives null.
     */
    public String getUrl() {
        return properties != null && properties.get(PROPERTY_URL) != null ? String.valueOf(properties.get(PROPERTY_URL)) : null;
    }

    public enum Style {
        PRIMARY,
        SECONDARY
    }
}
