/*
 * Gson model for one voucher record read from JSON. The five fields are filled only by
 * deserialization, since there is no setter or constructor logic, and each getter returns its
 * field unchanged. A key missing from the JSON leaves its field null, and dateRedeemed is parsed
 * by the Gson instance's own Date handling.
 */
package com.dorvono.peppersdk.model.vouchers;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VouchersResponse {

    @SerializedName("tenantId")
    @Expose
    private String tenantId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("voucherId")
    @Expose
    private String voucherId;
    /**
     * The @SerializedName value here is "_id" while the field is id; every other field uses its own name.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("dateRedeemed")
    @Expose
    private Date dateRedeemed;

    public Date getDateRedeemed() {
        return dateRedeemed;
    }

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoucherId() {
        return voucherId;
    }
}
