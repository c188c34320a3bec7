/*
 * Builds the body of an order-creation request. The constructor takes an OrderScenario and plain
 * values, keeps the scenario only as its getApiName() string, and wraps the two time slot ends in
 * a nested TimeSlotBlock. The fields have no getters and are read only through their
 * @SerializedName keys, several of which differ from the field names.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateOrderOC2Request {

    /**
     * Always false, since no constructor argument can change it.
     */
    @Expose
    @SerializedName("isOpen")
    private final boolean isOpen = false;

    @Expose
    @SerializedName("scenario")
    private final String scenario;

    @Expose
    @SerializedName("locationId")
    private final String locationId;

    @Expose
    @SerializedName("items")
    private final List<OrderV4Item> items;

    /**
     * Order-wide adjustments, sent under the key adjustments rather than under the field name.
     */
    @Expose
    @SerializedName("adjustments")
    private final List<OrderV4Adjustment> orderLevelAdjustments;

    @Expose
    @SerializedName("payments")
    private final List<OrderPaymentBlock> payments;

    @Expose
    @SerializedName("deliveryLocation")
    private final String deliveryLocation;

    /**
     * Sent under the singular key note.
     */
    @Expose
    @SerializedName("note")
    private final String notes;

    @Expose
    @SerializedName("pendingOrderId")
    private final Long pendingOrderId;

    @Expose
    @SerializedName("timeSlot")
    private final TimeSlotBlock timeSlot;

    public CreateOrderOC2Request(OrderScenario scenario,
                                 String locationId,
                                 List<OrderV4Item> items,
                                 List<OrderV4Adjustment> orderLevelAdjustments,
                                 List<OrderPaymentBlock> payments,
                                 String deliveryLocation,
                                 String notes,
                                 Long pendingOrderId,
                                 String timeSlotStart, String timeSlotEnd) {

        // scenario must not be null, because getApiName() is called on it directly; only the
        // resulting string is kept.
        this.scenario = scenario.getApiName();
        this.locationId = locationId;
        this.items = items;
        this.orderLevelAdjustments = orderLevelAdjustments;
        this.payments = payments;
        this.deliveryLocation = deliveryLocation;
        this.notes = notes;
        this.pendingOrderId = pendingOrderId;
        // a time slot is only sent when both ends are given
        if (timeSlotStart != null && timeSlotEnd != null) {
            // For example, a start with a null end leaves timeSlot null, so the request carries no
            // time slot at all.
            timeSlot = new TimeSlotBlock(timeSlotStart, timeSlotEnd);
        } else {
            timeSlot = null;
        }
    }

    /**
     * Pairs the start and end strings under the JSON keys start and end; no format is checked
     * here.
     */
    public static class TimeSlotBlock {

        @Expose
        @SerializedName("start")
        private final String timeSlotStart;

        @Expose
        @SerializedName("end")
        private final String timeSlotEnd;

        public TimeSlotBlock(String timeSlotStart, String timeSlotEnd) {
            this.timeSlotStart = timeSlotStart;
            this.timeSlotEnd = timeSlotEnd;
        }
    }
}
