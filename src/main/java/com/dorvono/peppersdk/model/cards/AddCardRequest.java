/*
 * Builds the request body for adding a saved payment card, with each field written under the JSON
 * key named in its @SerializedName. The constructor copies every argument straight into a final
 * field, except the provider: its enum is turned into a string for the cardType key. Nothing can
 * be changed after construction, so every value must be ready when the object is built.
 */
package com.dorvono.peppersdk.model.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCardRequest {

    @SerializedName("last4")
    @Expose
    private final String last4;
    @SerializedName("type")
    @Expose
    private final String type;
    @SerializedName("expires")
    @Expose
    private final String expires;
    @SerializedName("gatewayId")
    @Expose
    private final String gatewayId;
    @SerializedName("cardType")
    @Expose
    private final String cardType;
    @SerializedName("methodType")
    @Expose
    private final String methodType;
    @SerializedName("consumerId")
    @Expose
    private final String consumerId;
    @SerializedName("consumerReference")
    @Expose
    private final String consumerReference;
    @SerializedName("cardId")
    @Expose
    private final String cardId;
    @SerializedName("token")
    @Expose
    private final String token;


    /**
     * Passing a null provider throws NullPointerException at the getName() call, because that call
     * comes before any field is used.
     */
    public AddCardRequest (final String last4, final String type, final String expires, final String gatewayId,
                           final AddCardRequest.Provider provider, final String methodType,
                           final String consumerId, final String consumerReference,
                           final String cardId, final String token) {

        this.last4 = last4;
        this.type = type;
        this.expires = expires;
        this.gatewayId = gatewayId;
        // The JSON carries the provider's wire name, not the enum constant name, so JUDO is sent
        // as "JUDOPAY".
        this.cardType = provider.getName();
        this.methodType = methodType;
        this.consumerId = consumerId;
        this.consumerReference = consumerReference;
        this.cardId = cardId;
        this.token = token;

    }


    /**
     * Each constant holds the exact string sent for cardType; four of the five are the same as the
     * constant name, and JUDO is the only one that differs.
     */
    public enum Provider {

        STRIPE("STRIPE"),
        JUDO("JUDOPAY"),
        BRAINTREE("BRAINTREE"),
        SQUARE("SQUARE"),
        WORLDPAY("WORLDPAY");

        private final String name;

        Provider(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
