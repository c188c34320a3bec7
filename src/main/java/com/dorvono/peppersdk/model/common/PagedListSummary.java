/*
 * Holds the paging details sent with a paged list: the requested limit, the returned count, and
 * the start key and next key. Three of the JSON keys differ from the field names ("limit" maps to
 * requestLimit and "startKey" to requestStartKey, while only "count" matches), so renames must
 * keep the @SerializedName values. Nothing here computes a value; the getters return the stored
 * fields.
 */
package com.dorvono.peppersdk.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PagedListSummary {

    /**
     * Primitive int, so a missing "limit" reads as 0.
     */
    @SerializedName("limit")
    @Expose
    private final int requestLimit;
    @SerializedName("count")
    @Expose
    private final int count;
    @SerializedName("startKey")
    @Expose
    private final String requestStartKey;
    /**
     * Null when the JSON has no "nextKey"; callers must check before using it.
     */
    @SerializedName("nextKey")
    @Expose
    private final String nextKey;


    public PagedListSummary (final int requestLimit, final int count, final String requestStartKey,
                             final String nextKey) {

        this.requestLimit = requestLimit;
        this.count = count;
        this.requestStartKey = requestStartKey;
        this.nextKey = nextKey;
    }


    public int getCount() { return count; }

    public String getNextKey() { return nextKey; }

    public int getRequestLimit() { return requestLimit; }

    public String getRequestStartKey() { return requestStartKey; }
}
