package com.dorvono.peppersdk.model.cards;

import json.Expose;
import json.SerializedName;

/**
 * Asks for a client token for the given card type string.
 */
public class PaymentClientTokenRequest {

    @SerializedName("cardType")
    @Expose
    private String cardType;


    public PaymentClientTokenRequest (final String cardType) {

        this.cardType = cardType;
    }


    public String getCardType() { return cardType; }
}
