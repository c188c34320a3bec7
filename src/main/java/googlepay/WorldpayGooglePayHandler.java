package googlepay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.x_2;

import yj.s_2;

import zj.p0_2;

public final class WorldpayGooglePayHandler extends GooglePayHandler {

    @Override
    public x_2<GooglePayManager.ResultData> fetchNonce(PaymentInfo paymentData) {

        // Emits at once, with no network call and a null nonce; the raw token goes in the second
        // field.
        return x_2.w(
            new GooglePayManager.ResultData(
                null,
                p0_2.c(s_2.a("worldpay", p0_2.c(s_2.a("token", paymentData.getToken()))))
            )
        );
    }
}
