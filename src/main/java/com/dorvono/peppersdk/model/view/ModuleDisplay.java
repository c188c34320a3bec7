/*
 * Immutable display settings for a module that keep the item shape and banner height as strings.
 * The constructor turns the enum arguments into strings, and the getters turn them back into
 * enums, each enum supplying its own fallback for unknown values.
 */
package com.dorvono.peppersdk.model.view;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleDisplay {

    @SerializedName("itemShape")
    @Expose
    private final String itemShape;

    @SerializedName("height")
    @Expose
    private final String height;

    /**
     * Integer instead of int, so a missing value stays null rather than 0.
     */
    @SerializedName("itemsOnScreen")
    @Expose
    private final Integer itemsOnScreen;

    public ModuleDisplay(ModuleDisplayItemShape shape, BannerSize bannerSize, Integer itemsOnScreen) {
        // Stores the shape's API key, so a null shape leaves itemShape null, and getItemShape then
        // gives RECTANGLE.
        this.itemShape = shape != null ? shape.apiKey : null;
        // The banner size is stored by its enum name.
        this.height = bannerSize != null ? bannerSize.name() : null;
        this.itemsOnScreen = itemsOnScreen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with the same field values also counts as equal.
        if (!(o instanceof ModuleDisplay)) return false;
        ModuleDisplay that = (ModuleDisplay) o;
        return Objects.equals(itemShape, that.itemShape) &&
                Objects.equals(height, that.height) &&
                Objects.equals(itemsOnScreen, that.itemsOnScreen);
    }

    public BannerSize getBannerSize() {
        // Converts the stored height on each call through BannerSize.from.
        return BannerSize.from(height);
    }

    /**
     * A null, empty or unmatched stored key gives RECTANGLE through forKey.
     */
    public ModuleDisplayItemShape getItemShape() {
        return ModuleDisplayItemShape.forKey(itemShape);
    }

    public Integer getItemsOnScreen() {
        return itemsOnScreen;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemShape, height, itemsOnScreen);
    }
}
