/*
 * Carries the card type string sent when asking for a payment client token.
 */
package com.dorvono.peppersdk.model.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentClientTokenRequest {

    @SerializedName("cardType")
    @Expose
    private String cardType;


    public PaymentClientTokenRequest (final String cardType) {

        this.cardType = cardType;
    }


    public String getCardType() { return cardType; }
}
