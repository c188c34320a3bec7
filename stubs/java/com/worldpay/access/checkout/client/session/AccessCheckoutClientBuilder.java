// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network.
package com.worldpay.access.checkout.client.session;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.worldpay.access.checkout.client.api.exception.AccessCheckoutException;
import com.worldpay.access.checkout.client.session.listener.SessionResponseListener;
import com.worldpay.access.checkout.client.session.model.SessionType;

import java.util.HashMap;
import java.util.Map;

public final class AccessCheckoutClientBuilder {
    private static boolean approve;
    private String baseUrl;
    private String merchantId;
    private SessionResponseListener listener;

    /** Test hook: later sessions are approved (true) or declined (false, the default). */
    public static void approveSessions(boolean approved) {
        approve = approved;
    }

    public AccessCheckoutClientBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public AccessCheckoutClientBuilder merchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public AccessCheckoutClientBuilder context(Context context) {
        return this;
    }

    public AccessCheckoutClientBuilder lifecycleOwner(LifecycleOwner lifecycleOwner) {
        return this;
    }

    public AccessCheckoutClientBuilder sessionResponseListener(SessionResponseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends nothing to Worldpay. Unless approveSessions(true) was called, each request ends in
     * onError. Otherwise each session type maps to a link built here from baseUrl, the merchant
     * id, the type and the card's last four digits.
     */
    public AccessCheckoutClient build() {
        if (baseUrl == null || merchantId == null || listener == null) {
            throw new IllegalArgumentException("baseUrl, merchantId and sessionResponseListener are required");
        }
        SessionResponseListener target = listener;
        return (cardDetails, sessionTypes) -> {
            if (!approve) {
                target.onError(new AccessCheckoutException("The card was declined"));
                return;
            }
            String pan = cardDetails.getPan() == null ? "" : cardDetails.getPan();
            Map<SessionType, String> sessions = new HashMap<>();
            for (SessionType type : sessionTypes) {
                sessions.put(type, baseUrl + "sessions/" + merchantId + "/" + type.name().toLowerCase() + "-" + pan.substring(Math.max(0, pan.length() - 4)));
            }
            target.onSuccess(sessions);
        };
    }
}
