/*
 * Holds one order as exchanged in JSON through Gson, where every field carries @Expose and a
 * @SerializedName key, and several keys differ from the Java field names. Instances come from the
 * full constructor, which stores each argument as given, or from create, which fills only what a
 * new order needs and leaves the rest null. No field is reassigned after construction, so the
 * object is read through its getters. The scenario is kept as its API name string and turned back
 * into an OrderScenario on request.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity representing V4 order
 */
public class OrderV4 implements Serializable {

    @Expose @SerializedName("adjustments") private final List<OrderV4Adjustment> adjustments;
    /**
     * Read from and written to the JSON key availableAdjustments, not availableOrderAdjustments.
     */
    @Expose @SerializedName("availableAdjustments") private final List<OrderV4Adjustment> availableOrderAdjustments;
    @Expose @SerializedName("checkId") private final String checkId;
    @Expose @SerializedName("createdAt") private final Date createdAt;
    @Expose @SerializedName("deliveryLocation") private final String deliveryLocation;
    /** Server order identification. */
    @Expose @SerializedName("id") private final String id;
    /**
     * A primitive boolean, unlike the nullable wrapper fields, so it can never be null; create
     * sets it to false.
     */
    @Expose @SerializedName("isOpen") private final boolean isOpen;
    @Expose @SerializedName("locationId") private final String locationId;
    @Expose @SerializedName("nonce") private final String nonce;
    @Expose @SerializedName("passphrase") private final String passphrase;
    @Expose @SerializedName("pendingOrderId") private final String pendingOrderId;
    @Expose @SerializedName("payments") private final List<OrderV4Payment> payments;
    @Expose @SerializedName("pin") private final String pin;
    /**
     * Stored under the JSON key prepTimeMins, and boxed so that a missing value stays null rather
     * than becoming 0.
     */
    @Expose @SerializedName("prepTimeMins") private final Integer prepTimePadding;
    @Expose @SerializedName("primaryUserId") private final String primaryUserId;
    @Expose @SerializedName("scenario") private final String scenario;
    /**
     * The JSON key splitNumber maps to the Java field splitCovers.
     */
    @Expose @SerializedName("splitNumber") private final Integer splitCovers;
    /**
     * The JSON keys items, splitTotal and timeSlot map to the Java fields orderItems, splitTotals
     * and orderTimeSlot.
     */
    @Expose @SerializedName("items") private final List<OrderV4Item> orderItems;
    @Expose @SerializedName("splitTotal") private final OrderTotals splitTotals;
    @Expose @SerializedName("timeSlot") private final OrderTimeSlot orderTimeSlot;
    @Expose @SerializedName("total") private final OrderTotals totals;
    @Expose @SerializedName("users") private final List<OrderUser> users;

    /**
     * The parameter order differs from the field order, and there are many Strings, two
     * OrderTotals and two adjustment lists, so arguments of the same type are easy to swap;
     * nothing is validated and lists are stored by reference.
     */
    public OrderV4(String id, String primaryUserId, String locationId, String deliveryLocation, String scenario
            , boolean isOpen, String pin, String passphrase, String nonce, List<OrderUser> users
            , List<OrderV4Item> orderItems, List<OrderV4Adjustment> adjustments, Date createdAt
            , List<OrderV4Payment> payments, OrderTotals totals, List<OrderV4Adjustment> availableOrderAdjustments
            , String pendingOrderId, OrderTimeSlot orderTimeSlot, Integer splitCovers, OrderTotals splitTotals
            , Integer prepTimePadding, String checkId) {
        this.id = id;
        this.primaryUserId = primaryUserId;
        this.locationId = locationId;
        this.deliveryLocation = deliveryLocation;
        this.scenario = scenario;
        this.isOpen = isOpen;
        this.pin = pin;
        this.passphrase = passphrase;
        this.nonce = nonce;
        this.users = users;
        this.orderItems = orderItems;
        this.adjustments = adjustments;
        this.createdAt = createdAt;
        this.payments = payments;
        this.totals = totals;
        this.availableOrderAdjustments = availableOrderAdjustments;
        this.pendingOrderId = pendingOrderId;
        this.orderTimeSlot = orderTimeSlot;
        this.splitCovers = splitCovers;
        this.splitTotals = splitTotals;
        this.prepTimePadding = prepTimePadding;
        this.checkId = checkId;
    }

    /**
     * Only scenario, items, totals and locationId come from the caller; createdAt is the current
     * time, isOpen is false, and every other field, including id, is null. For example,
     * getSplitCovers and getPayments return null on the result. scenario must be non-null because
     * getApiName is called on it.
     */
    public static OrderV4 create(OrderScenario scenario, List<OrderV4Item> items, OrderTotals totals, String locationId) {
        return new OrderV4(null, null, locationId, null, scenario.getApiName(), false, null
                , null, null, null, items, null, new Date(), null, totals
                , null, null, null, null, null, null, null);
    }

    public List<OrderV4Adjustment> getAdjustments() {
        return adjustments;
    }

    /**
     * Available order adjustments
     *
     * @return List of adjustments or null if not available
     */
    public List<OrderV4Adjustment> getAvailableOrderAdjustments() {
        return availableOrderAdjustments;
    }

    /**
     * Check identification if available
     *
     * @return check ID or null if not available
     */
    public String getCheckId() {
        return checkId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public String getId() {
        return id;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * Returns list of order items
     *
     * @return order items
     */
    public List<OrderV4Item> getOrderItems() {
        return orderItems;
    }

    public OrderScenario getOrderScenario() {
        // Recomputes the enum on each call by passing the stored API name to
        // OrderScenario.fromName; getScenario returns the raw string instead.
        return OrderScenario.fromName(scenario);
    }

    public OrderTimeSlot getOrderTimeSlot() {
        return orderTimeSlot;
    }

    public String getPassphrase() {
        return passphrase;
    }

    /**
     * Payments representation
     *
     * @return payments
     */
    public List<OrderV4Payment> getPayments() {
        return payments;
    }

    public String getPendingOrderId() {
        return pendingOrderId;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Order preparation time increase
     *
     * @return preparation time shift in minutes
     */
    public Integer getPrepTimePadding() {
        return prepTimePadding;
    }

    public String getPrimaryUserId() {
        return primaryUserId;
    }

    public String getScenario() {
        return scenario;
    }

    /**
     * @return number of split covers or null if not set
     */
    public Integer getSplitCovers() {
        return splitCovers;
    }

    /**
     * @return split totals of the order or null if not split
     */
    public OrderTotals getSplitTotals() {
        return splitTotals;
    }

    /**
     * Declared final, so a subclass cannot override how the totals are returned.
     */
    public final OrderTotals getTotals() {
        return totals;
    }

    public List<OrderUser> getUsers() {
        return users;
    }

    /**
     * Returns the primitive flag directly; an order built by create always reports false.
     */
    public boolean isOpen() {
        return isOpen;
    }

}
