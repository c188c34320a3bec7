/*
 * Generic wrapper for one page of results, with the items under "items" and the paging details
 * under "page" as a PagedListSummary. Both fields are set once in the constructor or by Gson.
 */
package com.dorvono.peppersdk.model.common;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PagedItemsListResponse<T> {

    @SerializedName("items")
    @Expose
    private final List<T> items;
    /**
     * The JSON key "page" feeds this field; if it is absent, getPageSummary returns null.
     */
    @SerializedName("page")
    @Expose
    private final PagedListSummary pageSummary;


    public PagedItemsListResponse (final List<T> items, final PagedListSummary pageSummary) {

        this.items = items;
        this.pageSummary = pageSummary;
    }


    public List<T> getItems() { return items; }

    public PagedListSummary getPageSummary() { return pageSummary; }


}
