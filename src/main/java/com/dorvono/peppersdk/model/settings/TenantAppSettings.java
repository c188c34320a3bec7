/*
 * Holds immutable app-level switches for a tenant. ageRequestEnabled is a primitive and reads as
 * false when absent. The other flags and the minimum age are boxed and read as null when absent,
 * so callers must handle null before unboxing.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TenantAppSettings {

    @Expose
    @SerializedName("ageRequestEnabled")
    private final boolean ageRequestEnabled;
    /**
     * Null when the key is absent, so a caller comparing an age to it must pick its own default
     * first.
     */
    @Expose
    @SerializedName("registrationMinimumAge")
    private final Integer registrationMinimumAge;
    /**
     * Like the other Boolean fields here, this one is null when absent.
     * Boolean.TRUE.equals(getShowCopyright()) reads null as off without throwing.
     */
    @Expose
    @SerializedName("showCopyright")
    private final Boolean showCopyright;
    @Expose
    @SerializedName("showRecentOrders")
    private final Boolean showRecentOrders;
    @Expose
    @SerializedName("showCategoryGroups")
    private final Boolean showCategoryGroups;
    /**
     * Returned exactly as given, or null when the key is missing.
     */
    @Expose
    @SerializedName("playStoreUrl")
    private final String playStoreUrl;

    /**
     * The arguments are positional and include three adjacent Booleans: showCopyright,
     * showRecentOrders, showCategoryGroups. Swapping them compiles without warning.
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
