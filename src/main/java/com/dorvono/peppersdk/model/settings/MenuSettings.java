package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * The two flags are boxed Booleans and may be null, unlike the primitive flags in several other
 * settings classes, so check before unboxing. The nutrient name is not checked either.
 */
public class MenuSettings {
    @a_2
    @c_2("calorieNutrientName")
    private final String calorieNutrientName;
    @a_2
    @c_2("useProductDetailsImageInMenuListing")
    private final Boolean useProductDetailsImageInMenuListing;
    @a_2
    @c_2("buyNowEnabled")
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
