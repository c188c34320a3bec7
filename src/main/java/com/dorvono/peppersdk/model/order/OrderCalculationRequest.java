/*
 * Carries the inputs for pricing an order: scenario, items, order-level adjustments, an optional
 * pending order id, a delivery location and payments. All are set once by the constructor and read
 * only through their JSON keys.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCalculationRequest {

    /**
     * Holds the OrderScenario value itself, so its JSON form is whatever Gson produces for that
     * type, unlike CreateOrderOC2Request, which sends the getApiName() string.
     */
    @Expose
    @SerializedName("scenario")
    private final OrderScenario scenario;

    @Expose
    @SerializedName("items")
    private final List<OrderV4Item> items;

    @Expose
    @SerializedName("adjustments")
    private final List<OrderV4Adjustment> orderLevelAdjustments;

    /**
     * Boxed, so it can be null when no pending order id is given.
     */
    @Expose
    @SerializedName("pendingOrderId")
    private final Long pendingOrderId;

    @Expose
    @SerializedName("deliveryLocation")
    private final String deliveryLocation;

    @Expose
    @SerializedName("payments")
    private final List<OrderPaymentBlock> payments;

    public OrderCalculationRequest(OrderScenario scenario,
                                   List<OrderV4Item> items,
                                   List<OrderV4Adjustment> orderLevelAdjustments,
                                   Long pendingOrderId,
                                   String deliveryLocation,
                                   List<OrderPaymentBlock> payments) {
        this.scenario = scenario;
        this.items = items;
        this.orderLevelAdjustments = orderLevelAdjustments;
        this.pendingOrderId = pendingOrderId;
        this.deliveryLocation = deliveryLocation;
        this.payments = payments;
    }
}
