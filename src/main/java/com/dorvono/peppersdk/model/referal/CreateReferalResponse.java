/*
 * Holds the JSON body returned when a referral is created, as a mutable Gson-mapped bean. It has
 * the same fields as the claim response except refereeId, plus a map of extra properties. Getters
 * return fields as stored and setters overwrite them with no validation.
 */
package com.dorvono.peppersdk.model.referal;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateReferalResponse {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("expires")
    private String expires;
    @Expose
    @SerializedName("refererId")
    private String refererId;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("tenantId")
    private String tenantId;
    /**
     * Starts as an empty HashMap, so setAdditionalProperty can put entries at once. Gson fills it
     * only from a JSON key literally named "additionalProperties"; other keys it does not know go
     * nowhere.
     */
    @Expose
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the map itself rather than a copy, so changes made through it show up in later reads
     * and in any later serialization.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Integer getCode() {
        return code;
    }

    public String getCreated() {
        return created;
    }

    public String getExpires() {
        return expires;
    }

    public String getRefererId() {
        return refererId;
    }

    public String getState() {
        return state;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Adds one entry or replaces it; a repeated name overwrites the earlier value, as HashMap.put
     * does.
     */
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setRefererId(String refererId) {
        this.refererId = refererId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
