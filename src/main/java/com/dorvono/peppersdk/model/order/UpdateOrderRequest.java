package com.dorvono.peppersdk.model.order;

import wa.a_2;
import wa.c_2;

public class UpdateOrderRequest {
    @a_2
    @c_2("isOpen")
    private final Boolean open;

    @a_2
    @c_2("deliveryLocation")
    private final String deliveryLocation;

    @a_2
    @c_2("splitNumber")
    private final Integer splitCovers;

    /**
     * The single-argument constructors leave the other fields null.
     */
    public UpdateOrderRequest(Boolean open) {
        this(open, null, null);
    }

    /**
     * Overloads the Boolean constructor, so a bare null literal argument is ambiguous and will not
     * compile. Cast it to pick one.
     */
    public UpdateOrderRequest(Integer splitCovers) {
        this(null, null, splitCovers);
    }

    public UpdateOrderRequest(Boolean open, String deliveryLocation, Integer splitCovers) {
        this.open = open;
        this.deliveryLocation = deliveryLocation;
        this.splitCovers = splitCovers;
    }
}
