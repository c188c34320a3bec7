/*
 * Holds the body for paying for an order. Payment blocks go under "payments" and order-level
 * adjustments under "adjustments".
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayForOrderRequest {
    @Expose
    @SerializedName("payments")
    private final List<OrderPaymentBlock> payment;

    @Expose
    @SerializedName("adjustments")
    private final List<OrderV4Adjustment> orderLevelAdjustments;

    /**
     * Both lists are stored by reference, so later changes to them show up when the request is
     * serialized.
     */
    public PayForOrderRequest(List<OrderPaymentBlock> payment, List<OrderV4Adjustment> orderLevelAdjustments) {
        this.payment = payment;
        this.orderLevelAdjustments = orderLevelAdjustments;
    }
}
