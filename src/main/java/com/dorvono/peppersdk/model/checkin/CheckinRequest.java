/*
 * Request body for creating a check-in. Only the user id and location id come from the caller.
 */
package com.dorvono.peppersdk.model.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckinRequest {

    @SerializedName("type")
    @Expose
    private final String type;
    @SerializedName("trigger")
    @Expose
    private final String trigger;
    @SerializedName("userId")
    @Expose
    private final String userId;
    @SerializedName("locationId")
    @Expose
    private final String locationId;


    public CheckinRequest (final String userId, final String locationId) {

        // Every request built here sends type "MANUAL" and trigger "GEO"; no constructor lets a
        // caller pick other values.
        this.type = "MANUAL";
        this.trigger = "GEO";
        this.userId = userId;
        this.locationId = locationId;
    }
}
