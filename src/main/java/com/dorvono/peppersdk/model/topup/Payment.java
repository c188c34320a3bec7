/*
 * Describes one payment as carried in JSON, with one getter and one setter per field and no logic
 * beyond storing values. Amount and card expiry are kept as strings exactly as received, so any
 * parsing is left to callers. TopupResponse holds a list of these.
 */
package com.dorvono.peppersdk.model.topup;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("cardBrand")
    private String cardBrand;

    @Expose
    @SerializedName("cardExp")
    private String cardExp;

    @Expose
    @SerializedName("cardId")
    private String cardId;

    @Expose
    @SerializedName("cardLast4")
    private String cardLast4;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Boxed, so a missing paid key leaves null rather than false; callers of getPaid must handle
     * null before unboxing.
     */
    @Expose
    @SerializedName("paid")
    private Boolean paid;

    /**
     * Maps only a JSON object under the literal key additionalProperties, not other unknown keys.
     * It starts as an empty map, so setAdditionalProperty can add entries before anything is
     * parsed.
     */
    @Expose
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, so changes made through it show in this payment.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardExp() {
        return cardExp;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Boolean getPaid() {
        return paid;
    }

    /**
     * Adds or replaces one entry; a second call with the same name overwrites the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }
}
