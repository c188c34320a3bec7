/*
 * Represents a saved payment card as the server returns it, with each field read from the JSON key
 * given in its @SerializedName. Most getters hand back the stored string as it is, with two
 * exceptions: getEmail swaps a missing email for an empty string, and getType turns the raw type
 * string into a Card.Type through fromType each time it is called. It implements Serializable, so
 * it can be passed between components along with its AutoTopUp.
 */
package com.dorvono.peppersdk.model.cards;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card implements Serializable {

    @SerializedName("_id")
    @Expose
    private final String id;
    @SerializedName("cardType")
    @Expose
    private final String cardType;
    /**
     * Kept as the raw server string; callers get only the mapped enum through getType, which is
     * null for values that fromType does not recognise.
     */
    @SerializedName("type")
    @Expose
    private final String type;
    @SerializedName("last4")
    @Expose
    private final String last4;
    @SerializedName("expires")
    @Expose
    private final String expires;
    @SerializedName("gatewayId")
    @Expose
    private final String gatewayId;
    @SerializedName("gateway")
    @Expose
    private final String gateway;
    @SerializedName("email")
    @Expose
    private final String email;
    @SerializedName("methodType")
    @Expose
    private final String methodType;
    @SerializedName("userId")
    @Expose
    private final String userId;
    @SerializedName("autoTopUp")
    @Expose
    private final AutoTopUp autoTopUp;
    @SerializedName("updated")
    @Expose
    private final String updated;
    @SerializedName("created")
    @Expose
    private final String created;
    @SerializedName("cardId")
    @Expose
    private final String cardId;


    public Card (final String id, final String cardType, final String type, final String last4, final String expires,
                 final String gatewayId, final String gateway, final String email, final String methodType,
                 final String userId, final AutoTopUp autoTopUp, final String updated, final String created,
                 final String cardId) {

        this.id = id;
        this.cardType = cardType;
        this.type = type;
        this.last4 = last4;
        this.expires = expires;
        this.gatewayId = gatewayId;
        this.gateway = gateway;
        this.email = email;
        this.methodType = methodType;
        this.userId = userId;
        this.autoTopUp = autoTopUp;
        this.updated = updated;
        this.created = created;
        this.cardId = cardId;
    }


    public AutoTopUp getAutoTopUp() { return autoTopUp; }

    public String getCardId() { return cardId; }

    public String getCardType() { return cardType; }

    public String getCreated() { return created; }

    /**
     * Callers never receive null here; an absent email comes back as "".
     */
    public String getEmail() { return email != null ? email : ""; }

    public String getExpires() { return expires; }

    public String getGateway() { return gateway; }

    public String getGatewayId() { return gatewayId; }

    public String getId() { return id; }

    public String getLast4() { return last4; }

    public String getMethodType() { return methodType; }

    /**
     * No result is cached, so every call repeats the mapping; a card whose type is "Visa Debit"
     * returns VISA and one with "Discover" returns null.
     */
    public Card.Type getType() { return Card.Type.fromType(type); }

    public String getUpdated() { return updated; }

    public String getUserId() { return userId; }


    public enum Type {

        VISA, MASTERCARD, AMEX;

        /**
         * Matching ignores case: the input is upper-cased first, so "maestro" becomes "MAESTRO"
         * and maps to MASTERCARD.
         */
        public static Card.Type fromType (final String type) {
            // TextUtils.isEmpty already treats null as empty, so the explicit null check only
            // guards early; both null and "" return null.
            if (type == null || TextUtils.isEmpty(type)) return null;

            // Locale.ROOT keeps upper-casing stable on devices whose default locale changes
            // letters such as i, which would otherwise break matches like "visa".
            switch (type.toUpperCase(Locale.ROOT)) {
                // Both the underscore and the space spelling of visa debit are accepted, so
                // "visa_debit" and "VISA DEBIT" both give VISA.
                case "VISA_DEBIT":
                case "VISA DEBIT":
                case "VISA": {
                    return VISA;
                }
                case "MASTERCARD":
                case "MAESTRO": {
                    return MASTERCARD;
                }
                case "AMERICAN EXPRESS":
                case "AMEX": {
                    return AMEX;
                }
            }

            // Strings that are not listed, and any spelling with extra spaces, fall through to
            // null rather than to a default brand.
            return null;
        }
    }
}
