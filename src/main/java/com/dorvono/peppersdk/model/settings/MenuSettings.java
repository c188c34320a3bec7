/*
 * Holds immutable menu display options: the name of the calorie nutrient plus two boxed flags,
 * each returned as stored.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSettings {
    /**
     * Kept exactly as given; null when the key is missing.
     */
    @Expose
    @SerializedName("calorieNutrientName")
    private final String calorieNutrientName;
    /**
     * Both flags are boxed and null when their key is absent. Boolean.TRUE.equals(...) reads null
     * as off without the NullPointerException that unboxing would throw.
     */
    @Expose
    @SerializedName("useProductDetailsImageInMenuListing")
    private final Boolean useProductDetailsImageInMenuListing;
    @Expose
    @SerializedName("buyNowEnabled")
    private final Boolean buyNowEnabled;

    public MenuSettings(String calorieNutrientName, Boolean useProductDetailsImageInMenuListing, Boolean buyNowEnabled) {
        this.calorieNutrientName = calorieNutrientName;
        this.useProductDetailsImageInMenuListing = useProductDetailsImageInMenuListing;
        this.buyNowEnabled = buyNowEnabled;
    }

    public Boolean getBuyNowEnabled() {
        return this.buyNowEnabled;
    }

    public String getCalorieNutrientName() {
        return this.calorieNutrientName;
    }

    public Boolean getUseProductDetailsImageInMenuListing() {
        return this.useProductDetailsImageInMenuListing;
    }
}
