package com.dorvono.peppersdk.model.referal;

import wa.a_2;
import wa.c_2;

/**
 * Mutable holder for a claimed referral. Every field starts null and stays null until its setter
 * runs, so callers must null-check.
 */
public class ClaimReferalResponse {

    @a_2
    @c_2("_id")
    private String _id;
    @a_2
    @c_2("code")
    private Integer code;
    @a_2
    @c_2("created")
    private String created;
    @a_2
    @c_2("expires")
    private String expires;
    @a_2
    @c_2("refereeId")
    private String refereeId;
    @a_2
    @c_2("refererId")
    private String refererId;
    @a_2
    @c_2("state")
    private String state;
    @a_2
    @c_2("tenantId")
    private String tenantId;

    /**
     * Boxed Integer, so this returns null when no code was set. Unboxing it straight into an int
     * would throw.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Timestamps are kept as raw strings, and nothing here parses or checks their format.
     */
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
