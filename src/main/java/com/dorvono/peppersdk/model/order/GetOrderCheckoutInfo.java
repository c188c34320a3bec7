/*
 * Holds checkout input for an existing order: adjustments, a split count, claimed item ids and
 * payments. All are set once in the constructor and exposed only through their JSON keys.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOrderCheckoutInfo {

    @Expose
    @SerializedName("adjustments")
    private final List<OrderV4Adjustment> adjustments;

    /**
     * Sent as splits; it is boxed, so it may be null.
     */
    @Expose
    @SerializedName("splits")
    private final Integer splitCount;

    /**
     * Sent as itemIds and holds Long ids, while ClaimItemsRequest uses Integer ids for the same
     * key.
     */
    @Expose
    @SerializedName("itemIds")
    private final List<Long> claimedItems;

    @Expose
    @SerializedName("payments")
    private final List<OrderPaymentBlock> payments;

    public GetOrderCheckoutInfo(List<OrderV4Adjustment> adjustments,
                                Integer splitCount,
                                List<Long> claimedItems,
                                List<OrderPaymentBlock> payments) {
        this.adjustments = adjustments;
        this.splitCount = splitCount;
        this.claimedItems = claimedItems;
        this.payments = payments;
    }
}
