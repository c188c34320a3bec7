package com.dorvono.peppersdk.model.common;

import java.util.List;

import json.Expose;
import json.SerializedName;

/**
 * Wraps an "items" array. The list is kept as passed, not copied.
 */
public class ItemsListResponse<T> {

    @SerializedName("items")
    @Expose
    private final List<T> items;


    public ItemsListResponse (final List<T> items) {

        this.items = items;

    }


    public List<T> getItems() { return items; }
}
