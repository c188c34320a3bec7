/*
 * Holds immutable table-lookup options: two flags, a fallback URL and a retrieval mode. The mode
 * is stored as its raw JSON string and converted to a RetrievalBy on each call to getRetrievalBy.
 */
package com.dorvono.peppersdk.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JalriDorSettings {

    /**
     * Constant names differ from the wire strings: CHECK matches "CHECK_NUMBER" and TABLE matches
     * "TABLE_NUMBER", while BOTH matches "BOTH".
     */
    public enum RetrievalBy {
        CHECK("CHECK_NUMBER"),
        TABLE("TABLE_NUMBER"),
        BOTH("BOTH");

        private final String apiName;

        RetrievalBy(String apiName) {
            this.apiName = apiName;
        }

        /**
         * Case-sensitive scan with TABLE as the fallback, so callers never get null. For example
         * "check_number", an empty string or null all return TABLE.
         */
        public static RetrievalBy forApiName(String apiName) {
            for (final RetrievalBy retrievalBy : RetrievalBy.values()) {
                if (retrievalBy.apiName.equals(apiName)) {
                    return retrievalBy;
                }
            }
            return TABLE;
        }
    }

    /**
     * Both flags are primitive, so an absent key reads as false.
     */
    @Expose
    @SerializedName("nfcEnabled")
    private final boolean nfcEnabled;
    @Expose
    @SerializedName("limitLocationRange")
    private final boolean limitLocationRange;
    @Expose
    @SerializedName("noTableCheckFoundUrl")
    private final String noTableCheckFoundUrl;
    @Expose
    @SerializedName("retrievalBy")
    private final String retrievalBy;

    public JalriDorSettings(boolean nfcEnabled, boolean limitLocationRange, String noTableCheckFoundUrl, String retrievalBy) {
        this.nfcEnabled = nfcEnabled;
        this.limitLocationRange = limitLocationRange;
        this.noTableCheckFoundUrl = noTableCheckFoundUrl;
        this.retrievalBy = retrievalBy;
    }

    public String getNoTableCheckFoundUrl() {
        return this.noTableCheckFoundUrl;
    }

    public RetrievalBy getRetrievalBy() {
        return RetrievalBy.forApiName(this.retrievalBy);
    }

    public boolean isLimitLocationRange() {
        return this.limitLocationRange;
    }

    public boolean isNfcEnabled() {
        return this.nfcEnabled;
    }
}
