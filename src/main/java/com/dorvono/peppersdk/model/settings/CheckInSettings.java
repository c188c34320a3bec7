/*
 * Holds immutable check-in options read from three JSON keys, each returned exactly as stored. The
 * fields are boxed Booleans, so each one is null when its key is absent.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInSettings {
    /**
     * A null Boolean throws NullPointerException when unboxed in a condition.
     * Boolean.TRUE.equals(getRequireProfilePhoto()) treats null as off without throwing.
     */
    @Expose
    @SerializedName("requireProfilePhoto")
    private final Boolean requireProfilePhoto;
    @Expose
    @SerializedName("suggestOnAnchor")
    private final Boolean suggestOnAnchor;
    @Expose
    @SerializedName("limitLocationRange")
    private final Boolean limitLocationRange;

    public CheckInSettings(Boolean requireProfilePhoto, Boolean suggestOnAnchor, Boolean limitLocationRange) {
        this.requireProfilePhoto = requireProfilePhoto;
        this.suggestOnAnchor = suggestOnAnchor;
        this.limitLocationRange = limitLocationRange;
    }

    public Boolean getLimitLocationRange() {
        return this.limitLocationRange;
    }

    public Boolean getRequireProfilePhoto() {
        return this.requireProfilePhoto;
    }

    public Boolean getSuggestOnAnchor() {
        return this.suggestOnAnchor;
    }
}
