package com.dorvono.peppersdk.model.referal;

import java.util.HashMap;
import java.util.Map;

import wa.a_2;
import wa.c_2;

/**
 * Same shape as ClaimReferalResponse but without refereeId, plus a map for extra entries. Scalar
 * fields start null.
 */
public class CreateReferalResponse {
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
    @c_2("refererId")
    private String refererId;
    @a_2
    @c_2("state")
    private String state;
    @a_2
    @c_2("tenantId")
    private String tenantId;
    @a_2
    @c_2("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so changes made through it show up in this object. The map
     * starts empty and is never null.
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
     * HashMap rules apply: a repeated name replaces the earlier value, and null names and values
     * are accepted.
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
