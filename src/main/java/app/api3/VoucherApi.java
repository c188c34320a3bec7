/*
 * Retrofit endpoint redeeming a voucher and parsing a vouchers response. Its leading slash
 * resolves the path from the base URL's host root.
 */
package app.api3;

import com.dorvono.peppersdk.model.vouchers.RedeemVoucherRequest;
import com.dorvono.peppersdk.model.vouchers.VouchersResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoucherApi {

    @POST("/vouchers/redemption")
    Single<VouchersResponse> redeemVoucher(@Body RedeemVoucherRequest redeemVoucherRequest);

}
