/*
 * Retrofit endpoints that read a loyalty balance, create stamp nonces, apply stamp card effects
 * and resend receipts through a consumer notification path.
 */
package app.api3;

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse;
import com.dorvono.peppersdk.model.api.ResendReceiptRequest;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectRequest;
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse;
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoyaltyApi {

    @GET("loyalty/balance")
    Single<LoyaltyBalanceResponse> getLoyaltyBalance(@Query("balanceId") String balanceId);

    /**
     * Takes no arguments, so Retrofit sends a POST with an empty body.
     */
    @POST("stamps/nonces")
    Single<CreateStampNonceResponse> createStampNonce();

    @POST("stamps/imprints")
    Single<ApplyStampCardEffectResponse> applyStampCardEffect(@Body ApplyStampCardEffectRequest request);

    /**
     * Returns a Completable, so any successful status completes it and the response body is
     * ignored.
     */
    @POST("eventBus/consumers/notifications")
    Completable resendReceipt(@Body ResendReceiptRequest request);

}
