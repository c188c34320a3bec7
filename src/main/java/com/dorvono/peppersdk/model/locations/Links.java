/*
 * Groups seven external links of a location, one per service, each a LocationExternalLink read
 * from its own JSON key. The getters return the stored link, which may be null. The matching
 * is...Enabled checks fold the null case into false, so callers can test a service without
 * checking for null first. Instances are immutable and java.io serializable, as Location requires
 * of its fields.
 */
package com.dorvono.peppersdk.model.locations;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Links implements Serializable {
    @Expose
    @SerializedName("citymapper")
    private final LocationExternalLink citymapper;

    @Expose
    @SerializedName("facebook")
    private final LocationExternalLink facebook;

    @Expose
    @SerializedName("foursquare")
    private final LocationExternalLink foursquare;

    @Expose
    @SerializedName("hailo")
    private final LocationExternalLink hailo;

    @Expose
    @SerializedName("instagram")
    private final LocationExternalLink instagram;

    @Expose
    @SerializedName("twitter")
    private final LocationExternalLink twitter;

    @Expose
    @SerializedName("uber")
    private final LocationExternalLink uber;

    /**
     * Parameter order (citymapper, hailo, uber, twitter, facebook, foursquare, instagram) differs
     * from the field declaration order, so positional calls must follow this list, not the fields.
     */
    public Links(
            LocationExternalLink citymapper,
            LocationExternalLink hailo,
            LocationExternalLink uber,
            LocationExternalLink twitter,
            LocationExternalLink facebook,
            LocationExternalLink foursquare,
            LocationExternalLink instagram
    ) {
        this.citymapper = citymapper;
        this.hailo = hailo;
        this.uber = uber;
        this.twitter = twitter;
        this.facebook = facebook;
        this.foursquare = foursquare;
        this.instagram = instagram;
    }

    public LocationExternalLink getCitymapper() {
        return citymapper;
    }

    public LocationExternalLink getFacebook() {
        return facebook;
    }

    public LocationExternalLink getFoursquare() {
        return foursquare;
    }

    public LocationExternalLink getHailo() {
        return hailo;
    }

    public LocationExternalLink getInstagram() {
        return instagram;
    }

    public LocationExternalLink getTwitter() {
        return twitter;
    }

    public LocationExternalLink getUber() {
        return uber;
    }

    /**
     * Each of these checks returns true only when the link exists and its enabled flag is set; a
     * null link gives false without calling isEnabled.
     */
    public boolean isCitymapperEnabled() {
        return citymapper != null && citymapper.isEnabled();
    }

    public boolean isFacebookEnabled() {
        return facebook != null && facebook.isEnabled();
    }

    public boolean isFoursquareEnabled() {
        return foursquare != null && foursquare.isEnabled();
    }

    public boolean isHailoEnabled() {
        return hailo != null && hailo.isEnabled();
    }

    public boolean isInstagramEnabled() {
        return instagram != null && instagram.isEnabled();
    }

    public boolean isTwitterEnabled() {
        return twitter != null && twitter.isEnabled();
    }

    public boolean isUberEnabled() {
        return uber != null && uber.isEnabled();
    }
}
