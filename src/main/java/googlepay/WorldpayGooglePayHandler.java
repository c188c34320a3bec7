/*
 * Needs no network step: fetchNonce immediately emits ResultData with no nonce and a nested map of
 * the form worldpay -> token -> the Google Pay token, passing the raw token on to the caller.
 */
package googlepay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class WorldpayGooglePayHandler extends GooglePayHandler {

    @Override
    public Single<GooglePayManager.ResultData> fetchNonce(PaymentInfo paymentData) {

        return Single.just(
            new GooglePayManager.ResultData(
                null,
                MapsKt.mapOf(TuplesKt.to("worldpay", MapsKt.mapOf(TuplesKt.to("token", paymentData.getToken()))))
            )
        );
    }
}
