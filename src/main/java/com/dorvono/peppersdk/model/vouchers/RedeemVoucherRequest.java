package com.dorvono.peppersdk.model.vouchers;

import wa.a_2;
import wa.c_2;

/**
 * Body for redeeming a voucher; it carries only the code.
 */
public class RedeemVoucherRequest {

    @c_2("code")
    @a_2
    private String code;

    public RedeemVoucherRequest(String code) {
        this.code = code;
    }
}
