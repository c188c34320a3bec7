/*
 * Reads a top-up record from JSON: its ids, state, timestamps, value, loyalty earned and burned,
 * the user it belongs to, and the list of Payment objects. Each field has a plain getter and
 * setter, and nothing is computed. The timestamps stay as unparsed strings.
 */
package com.dorvono.peppersdk.model.topup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopupResponse {

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * This field, loyaltyEarned and value are boxed Integers, so a key missing from the JSON
     * leaves null rather than zero; unboxing one without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("loyaltyBurned")
    private Integer loyaltyBurned;

    @Expose
    @SerializedName("loyaltyEarned")
    private Integer loyaltyEarned;

    /**
     * Starts as an empty list, so a response without a payments key still gives a list to iterate;
     * setPayments replaces the reference and can put null back.
     */
    @Expose
    @SerializedName("payments")
    private List<Payment> payments = new ArrayList<Payment>();

    @Expose
    @SerializedName("shortCode")
    private String shortCode;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("tenantId")
    private String tenantId;

    @Expose
    @SerializedName("updated")
    private String updated;

    @Expose
    @SerializedName("userFullName")
    private String userFullName;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("value")
    private Integer value;

    /**
     * Read from the JSON key _id; its accessors keep the underscore, as get_id and set_id.
     */
    @Expose
    @SerializedName("_id")
    private String _id;

    /**
     * Holds only a JSON object under the literal key additionalProperties; other keys the class
     * does not name are not gathered here.
     */
    @Expose
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so changes made by callers alter this response.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getCreated() {
        return created;
    }

    public String getDate() {
        return date;
    }

    public Integer getLoyaltyBurned() {
        return loyaltyBurned;
    }

    public Integer getLoyaltyEarned() {
        return loyaltyEarned;
    }

    /**
     * Returns the live list, so adding to it changes the payments held here.
     */
    public List<Payment> getPayments() {
        return payments;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getState() {
        return state;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getValue() {
        return value;
    }

    public String get_id() {
        return _id;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLoyaltyBurned(Integer loyaltyBurned) {
        this.loyaltyBurned = loyaltyBurned;
    }

    public void setLoyaltyEarned(Integer loyaltyEarned) {
        this.loyaltyEarned = loyaltyEarned;
    }

    /**
     * Replaces the whole list: the empty default is dropped and the caller's list is stored as it
     * is.
     */
    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
