/*
 * Holds the JSON body returned when a referral is claimed, as a mutable Gson-mapped bean. Each
 * field is filled from the JSON key named in its @SerializedName, and each getter and setter reads
 * or overwrites that one field with no checks or conversion. It carries both refereeId and
 * refererId, so one object links the two sides of the referral.
 */
package com.dorvono.peppersdk.model.referal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimReferalResponse {

    /**
     * The leading underscore from the JSON key is kept, so the accessors are get_id and set_id
     * rather than the usual bean names.
     */
    @Expose
    @SerializedName("_id")
    private String _id;
    /**
     * Boxed Integer, so a missing or null "code" key reads back as null, and unboxing getCode()
     * into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    /**
     * created and expires stay as the raw strings from the JSON; nothing here parses them, so any
     * date comparison is left to callers.
     */
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("expires")
    private String expires;
    @Expose
    @SerializedName("refereeId")
    private String refereeId;
    @Expose
    @SerializedName("refererId")
    private String refererId;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("tenantId")
    private String tenantId;

    public Integer getCode() {
        return code;
    }

    public String getCreated() {
        return created;
    }

    public String getExpires() {
        return expires;
    }

    public String getRefereeId() {
        return refereeId;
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

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setRefereeId(String refereeId) {
        this.refereeId = refereeId;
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
