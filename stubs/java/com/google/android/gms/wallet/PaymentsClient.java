// Stands in for Google Pay's client (com.google.android.gms:play-services-wallet), which is served only from Google's
// own Maven repository, not Maven Central: called members only. Google Pay is not ready and a
// payment sheet is never shown, unless a test approves payments with approvePayments: then the client is ready and
// loadPaymentData gives the payment data the test handed in.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class PaymentsClient {
    private static String approvedPaymentJson;
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** Test hook: later payments give this payment data JSON; null (the default) declines them. */
    public static void approvePayments(String paymentDataJson) {
        approvedPaymentJson = paymentDataJson;
    }

    public int getEnvironment() {
        return environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Task.forResult(approvedPaymentJson != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (approvedPaymentJson == null) {
            return Task.forException(new ApiException(new Status(8)));
        }
        return Task.forResult(PaymentData.fromJson(approvedPaymentJson));
    }
}
