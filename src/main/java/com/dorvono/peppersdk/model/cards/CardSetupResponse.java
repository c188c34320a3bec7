/*
 * Wraps the card setup reply, which Gson reads from a JSON object keyed "stripe". The nested
 * StripeCardSetupResponse holds the setup intent's client secret and id, and both types are
 * immutable holders with getters only.
 */
package com.dorvono.peppersdk.model.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardSetupResponse {

    /**
     * Null when the reply has no "stripe" object, so callers must check before reading the nested
     * values.
     */
    @SerializedName("stripe")
    @Expose
    private final StripeCardSetupResponse stripe;


    public CardSetupResponse (final StripeCardSetupResponse stripe) {

        this.stripe = stripe;
    }


    public StripeCardSetupResponse getStripe() { return stripe; }


    /**
     * Static, so Gson can create it without an enclosing CardSetupResponse instance.
     */
    public static final class StripeCardSetupResponse {

        @SerializedName("setupIntentClientSecret")
        @Expose
        private final String setupIntentClientSecret;
        @SerializedName("setupIntentId")
        @Expose
        private final String setupIntentId;


        public StripeCardSetupResponse (final String setupIntentClientSecret, final String setupIntentId) {

            this.setupIntentClientSecret = setupIntentClientSecret;
            this.setupIntentId = setupIntentId;
        }


        public String getSetupIntentClientSecret() { return setupIntentClientSecret; }

        public String getSetupIntentId() { return setupIntentId; }
    }
}
