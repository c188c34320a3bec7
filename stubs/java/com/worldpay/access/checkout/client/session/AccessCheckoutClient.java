// Stands in for Worldpay Access Checkout for Android (com.worldpay.access:access-checkout-android), whose client calls
// Worldpay's own hosts: called members only, no network. Generating a session is declined unless a test approves it with
// AccessCheckoutClientBuilder.approveSessions; then the session is made from the card number entered.
package com.worldpay.access.checkout.client.session;

import com.worldpay.access.checkout.client.session.model.CardDetails;
import com.worldpay.access.checkout.client.session.model.SessionType;

import java.util.List;

public interface AccessCheckoutClient {
    void generateSessions(CardDetails cardDetails, List<? extends SessionType> sessionTypes);
}
