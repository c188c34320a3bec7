package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

/**
 * Mixed nullability: ageRequestEnabled is primitive, but the minimum age and the three display
 * flags are boxed and may be null, as may the store URL.
 */
public class TenantAppSettings {

    @a_2
    @c_2("ageRequestEnabled")
    private final boolean ageRequestEnabled;
    @a_2
    @c_2("registrationMinimumAge")
    private final Integer registrationMinimumAge;
    @a_2
    @c_2("showCopyright")
    private final Boolean showCopyright;
    @a_2
    @c_2("showRecentOrders")
    private final Boolean showRecentOrders;
    @a_2
    @c_2("showCategoryGroups")
    private final Boolean showCategoryGroups;
    @a_2
    @c_2("playStoreUrl")
    private final String playStoreUrl;

    /**
     * Arguments are positional and include several Booleans in a row, so swapping two of them
     * still compiles.
     */
    public TenantAppSettings(boolean ageRequestEnabled, Integer registrationMinimumAge, Boolean showCopyright,
                             Boolean showRecentOrders, Boolean showCategoryGroups, String playStoreUrl, Boolean emailActivationRequired) {
        this.ageRequestEnabled = ageRequestEnabled;
        this.registrationMinimumAge = registrationMinimumAge;
        this.showCopyright = showCopyright;
        this.showRecentOrders = showRecentOrders;
        this.showCategoryGroups = showCategoryGroups;
        this.playStoreUrl = playStoreUrl;
    }

    public String getPlayStoreUrl() {
        return this.playStoreUrl;
    }

    /**
     * Null means no value was supplied, so check for it before comparing against a user's age.
     */
    public Integer getRegistrationMinimumAge() {
        return this.registrationMinimumAge;
    }

    public Boolean getShowCategoryGroups() {
        return this.showCategoryGroups;
    }

    public Boolean getShowCopyright() {
        return this.showCopyright;
    }

    public Boolean getShowRecentOrders() {
        return this.showRecentOrders;
    }

    public boolean isAgeRequestEnabled() {
        return this.ageRequestEnabled;
    }
}
