/*
 * Read-only view of one check-in (its id, location id and location title). It has no constructor
 * arguments or setters, so only Gson fills the fields, and keys missing from the JSON leave them
 * null.
 */
package com.dorvono.peppersdk.model.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckIn {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("locationId")
    @Expose
    private String locationId;
    @SerializedName("locationTitle")
    @Expose
    private String locationTitle;


    public String getId () { return id; }

    public String getLocationId () { return locationId; }

    public String getLocationTitle () { return locationTitle; }

}
