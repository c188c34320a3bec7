/*
 * Models the state of an operation the server tracks: its ids, links, timestamps, error details,
 * retry flag and a raw status string. getOperationStatus passes that string to
 * OperationStatus.fromJsonStatus, which compares it with each constant's JSON value and returns
 * the first match. Fields are filled only by Gson; no constructor or setter is shown.
 */
package com.dorvono.peppersdk.model.common;

import android.text.TextUtils;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperationResult {

    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("errorData")
    @Expose
    private Map<String, Object> errorData;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Primitive long, so when "etaMs" is absent it reads as 0 rather than null.
     */
    @SerializedName("etaMs")
    @Expose
    private long etaMs;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("resultHref")
    @Expose
    private String resultHref;
    @SerializedName("resultId")
    @Expose
    private String resultId;
    /**
     * The JSON key is "isRetryable" while the field is retryable; an absent key gives false.
     */
    @SerializedName("isRetryable")
    @Expose
    private boolean retryable;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;


    public String getCreatedAt() { return createdAt; }

    public String getErrorCode() { return errorCode; }

    public Map<String, Object> getErrorData() { return errorData; }

    public String getErrorMessage() { return errorMessage; }

    public long getEtaMs() { return etaMs; }

    public String getHref() { return href; }

    public String getId() { return id; }

    /**
     * Works it out again on every call; a status that is null or not recognised gives ERROR.
     */
    public OperationResult.OperationStatus getOperationStatus() {
        return OperationResult.OperationStatus.fromJsonStatus(status);
    }

    public String getResultHref() { return resultHref; }

    public String getResultId() { return resultId; }

    public String getStatus() { return status; }

    public String getUpdatedAt() { return updatedAt; }

    public boolean isRetryable() { return retryable; }

    /**
     * Each constant keeps the exact status text the server sends; fromJsonStatus compares against
     * that text, not against name().
     */
    public enum OperationStatus {

        PENDING("PENDING"), ERROR("ERROR"), DONE("DONE");

        private final String jsonStatus;


        OperationStatus (final String jsonStatus) {
            this.jsonStatus = jsonStatus;
        }


        public static OperationResult.OperationStatus fromJsonStatus (final String jsonStatus) {

            // Goes through values() in declared order: PENDING, ERROR, then DONE.
            for (final OperationResult.OperationStatus operationStatus : OperationResult.OperationStatus.values()) {

                // TextUtils.equals accepts null but matches case exactly, so "done" matches
                // nothing and falls through to ERROR, and a null status does the same.
                if (TextUtils.equals(jsonStatus, operationStatus.jsonStatus)) {
                    return operationStatus;
                }
            }

            // Unrecognised statuses are treated as errors.
            return OperationResult.OperationStatus.ERROR;
        }
    }
}
