package com.dorvono.peppersdk.model.vouchers;

import java.util.Date;

import wa.a_2;
import wa.c_2;

/**
 * Read-only from the outside: there are no setters, only getters.
 */
public class VouchersResponse {

    @c_2("tenantId")
    @a_2
    private String tenantId;
    @c_2("userId")
    @a_2
    private String userId;
    @c_2("voucherId")
    @a_2
    private String voucherId;
    /**
     * The c_2 value here is "_id" while the field is id; every other field uses its own name.
     */
    @c_2("_id")
    @a_2
    private String id;
    @c_2("dateRedeemed")
    @a_2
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
