/*
 * Builds a request to open a tab at a location. The scenario is fixed to the TAB scenario's API
 * name, and the delivery location is optional.
 */
package com.dorvono.peppersdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OpenTabRequest {

    @Expose
    @SerializedName("scenario")
    private final String scenario = OrderScenario.TAB.getApiName();

    @Expose
    @SerializedName("locationId")
    private final String locationId;

    @Expose
    @SerializedName("deliveryLocation")
    private final String deliveryLocation;

    public OpenTabRequest(String locationId) {
        // Delegates to the two-argument constructor with a null delivery location.
        this(locationId, null);
    }

    @SuppressWarnings("SameParameterValue")
    public OpenTabRequest(String locationId, String deliveryLocation) {
        this.locationId = locationId;
        this.deliveryLocation = deliveryLocation;
    }

}
