// Stands in for the Cardinal Mobile SDK (3-D Secure 2, com.cardinalcommerce:cardinalmobilesdk), which is served only from
// its vendor's repository, not Maven Central: called members only, no network. A challenge (cca_continue) is
// answered FAILURE unless a test approves challenges with approveChallenges; setup (init) completes with a session id
// made from the JWT it is given.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.Payment;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public final class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();
    private static boolean approve;
    private CardinalConfigurationParameters parameters;

    private Cardinal() {
    }

    /** Test hook: later challenges succeed (true) or fail (false, the default). */
    public static void approveChallenges(boolean approved) {
        approve = approved;
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void cleanup() {
        parameters = null;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    public CardinalConfigurationParameters getConfiguration() {
        return parameters;
    }

    public void init(String serverJwt, CardinalInitService listener) {
        if (parameters == null) {
            listener.onValidated(new ValidateResponse(CardinalActionCode.ERROR, "Cardinal is not configured", null), null);
            return;
        }
        listener.onSetupCompleted("session-" + Integer.toHexString(serverJwt.hashCode()));
    }

    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        ValidateResponse response = approve
                ? new ValidateResponse(CardinalActionCode.SUCCESS, null, new Payment(transactionId))
                : new ValidateResponse(CardinalActionCode.FAILURE, "The card issuer declined the authentication", null);
        receiver.onValidated(activity, response, approve ? "jwt-" + transactionId : null);
    }
}
