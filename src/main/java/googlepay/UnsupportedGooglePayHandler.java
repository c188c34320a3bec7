/*
 * Rejects Google Pay outright: fetchNonce throws IllegalArgumentException at call time, so
 * requestPayment fails before any Single is returned.
 */
package googlepay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

public final class UnsupportedGooglePayHandler extends GooglePayHandler {

    @Override
    public Single<GooglePayManager.ResultData> fetchNonce(PaymentInfo paymentData) {

        throw new IllegalArgumentException("Unsupported Payment Provider For Google Pay");
    }
}
