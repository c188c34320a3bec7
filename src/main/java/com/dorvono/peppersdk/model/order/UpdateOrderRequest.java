/*
 * Holds the body for a partial order update. Fields left null are omitted under Gson's default
 * settings, so only the given values are sent. The two short constructors each set a single field.
 */
package com.dorvono.peppersdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOrderRequest {
    @Expose
    @SerializedName("isOpen")
    private final Boolean open;

    @Expose
    @SerializedName("deliveryLocation")
    private final String deliveryLocation;

    /**
     * The Java name splitCovers is sent as "splitNumber".
     */
    @Expose
    @SerializedName("splitNumber")
    private final Integer splitCovers;

    public UpdateOrderRequest(Boolean open) {
        this(open, null, null);
    }

    public UpdateOrderRequest(Integer splitCovers) {
        this(null, null, splitCovers);
    }

    /**
     * Any argument may be null to leave that part of the order unchanged in the request body.
     */
    public UpdateOrderRequest(Boolean open, String deliveryLocation, Integer splitCovers) {
        this.open = open;
        this.deliveryLocation = deliveryLocation;
        this.splitCovers = splitCovers;
    }
}
