/*
 * Carries the list of item ids to claim, sent to the API under the JSON key itemIds; it has no
 * getters.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimItemsRequest {

    @Expose
    @SerializedName("itemIds")
    private final List<Integer> itemIds;

    public ClaimItemsRequest(List<Integer> itemIds) {
        this.itemIds = itemIds;
    }
}
