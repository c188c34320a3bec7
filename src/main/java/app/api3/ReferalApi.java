/*
 * Retrofit endpoints that create a referral and claim one by code. Both take an untyped body,
 * which the Retrofit instance's converter serializes.
 */
package app.api3;

import com.dorvono.peppersdk.model.referal.ClaimReferalResponse;
import com.dorvono.peppersdk.model.referal.CreateReferalResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReferalApi {

    @POST("referals")
    Single<CreateReferalResponse> createReferal(@Body Object o);

    @PUT("referals/{code}")
    Single<ClaimReferalResponse> claimReferal(@Path("code") String code, @Body Object o);
}
