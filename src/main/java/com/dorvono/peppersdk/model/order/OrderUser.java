/*
 * Describes one person in an order: record and user ids, the order id, primary and has-left flags,
 * names, and the item ids and totals they have claimed. Values are set once in the constructor and
 * read through getters. equals and hashCode cover the ids, flags and names but leave out
 * claimedItemIds and claimedTotals, so two users who differ only in their claims count as equal.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderUser implements Serializable {

    /**
     * The record's own id, read from the key id, separate from userId.
     */
    @Expose
    @SerializedName("id")
    private final String recordId;

    @Expose
    @SerializedName("userId")
    private final String userId;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("orderId")
    private final int orderId;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("isPrimary")
    private final boolean isPrimary;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("hasLeft")
    private final boolean hasLeft;

    @Expose
    @SerializedName("firstName")
    private final String firstName;

    @Expose
    @SerializedName("lastName")
    private final String lastName;

    /**
     * Item ids are kept as strings here, while the claim and checkout requests send numeric ids.
     */
    @Expose
    @SerializedName("claimedItemIds")
    private final List<String> claimedItemIds;

    /**
     * Read from the key claimedItemTotal and returned unchanged by getClaimedTotals.
     */
    @Expose
    @SerializedName("claimedItemTotal")
    private final OrderTotals claimedTotals;

    public OrderUser(String recordId,
                     String userId,
                     int orderId,
                     boolean isPrimary,
                     boolean hasLeft,
                     String firstName,
                     String lastName,
                     List<String> claimedItemIds,
                     OrderTotals claimedTotals) {
        this.recordId = recordId;
        this.userId = userId;
        this.orderId = orderId;
        this.isPrimary = isPrimary;
        this.hasLeft = hasLeft;
        this.firstName = firstName;
        this.lastName = lastName;
        this.claimedItemIds = claimedItemIds;
        this.claimedTotals = claimedTotals;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderUser orderUser = (OrderUser) o;
        // Because claims are left out, a HashSet of users keeps only the first of two entries that
        // differ only in their claims.
        return orderId == orderUser.orderId &&
                isPrimary == orderUser.isPrimary &&
                hasLeft == orderUser.hasLeft &&
                Objects.equals(recordId, orderUser.recordId) &&
                Objects.equals(userId, orderUser.userId) &&
                Objects.equals(firstName, orderUser.firstName) &&
                Objects.equals(lastName, orderUser.lastName);
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show in this object.
     */
    public List<String> getClaimedItemIds() {
        return claimedItemIds;
    }

    public OrderTotals getClaimedTotals() {
        return claimedTotals;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordId, userId, orderId, isPrimary, hasLeft, firstName, lastName);
    }

    public boolean isHasLeft() {
        return hasLeft;
    }

    public boolean isPrimary() {
        return isPrimary;
    }
}
