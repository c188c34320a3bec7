/*
 * Generic wrapper for a reply whose body holds a JSON array under "items". T is decided by the
 * caller's type token when it is parsed.
 */
package com.dorvono.peppersdk.model.common;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsListResponse<T> {

    @SerializedName("items")
    @Expose
    private final List<T> items;


    public ItemsListResponse (final List<T> items) {

        this.items = items;

    }


    public List<T> getItems() { return items; }
}
