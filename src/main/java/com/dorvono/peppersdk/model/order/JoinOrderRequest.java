/*
 * Builds a request to join an order in one of two ways, each with its own static factory: by pin,
 * or by delivery location with an optional check id. The private constructor limits callers to
 * these factories, and each factory sets the fields of the other way to null.
 */
package com.dorvono.peppersdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinOrderRequest {

    @Expose
    @SerializedName("pin")
    private final String pin;

    @Expose
    @SerializedName("deliveryLocation")
    private final String deliveryLocation;

    @Expose
    @SerializedName("locationId")
    private final String locationId;

    @Expose
    @SerializedName("createIfNotFound")
    private final Boolean createIfNotFound;

    @Expose
    @SerializedName("checkId")
    private final String checkId;

    private JoinOrderRequest(String pin, String deliveryLocation, String locationId, Boolean createIfNotFound, String checkId) {
        this.pin = pin;
        this.deliveryLocation = deliveryLocation;
        this.locationId = locationId;
        this.createIfNotFound = createIfNotFound;
        this.checkId = checkId;
    }

    /**
     * Sends only the pin and locationId; deliveryLocation, createIfNotFound and checkId are null.
     */
    public static JoinOrderRequest createDranoLioRequest(String pin, String locationId) {
        return new JoinOrderRequest(pin, null, locationId, null, null);
    }

    /**
     * Sends no pin; checkId is passed through as given and may be null.
     */
    public static JoinOrderRequest createJointTableRequest(String deliveryLocation, String locationId, boolean createIfNotFound, String checkId) {
        // createIfNotFound is left out of the request unless it is set
        return new JoinOrderRequest(null, deliveryLocation, locationId,
                createIfNotFound ? Boolean.TRUE : null,
                checkId);
    }
}
