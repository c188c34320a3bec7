package com.dorvono.peppersdk.model.order;

import java.util.List;

import wa.a_2;
import wa.c_2;

/**
 * Holds the payment blocks and order-level adjustments exactly as passed. Neither list is copied
 * or checked.
 */
public class PayForOrderRequest {
    @a_2
    @c_2("payments")
    private final List<OrderPaymentBlock> payment;

    @a_2
    @c_2("adjustments")
    private final List<OrderV4Adjustment> orderLevelAdjustments;

    public PayForOrderRequest(List<OrderPaymentBlock> payment, List<OrderV4Adjustment> orderLevelAdjustments) {
        this.payment = payment;
        this.orderLevelAdjustments = orderLevelAdjustments;
    }
}
