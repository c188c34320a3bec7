/*
 * Holds one payment made against an order, read from and written to JSON by Gson. The constructor
 * sets every field, and all fields are final. The payment type is kept as the raw API string and
 * turned into a PaymentType each time getPaymentType is called. A nested PaymentAuth carries the
 * gift card number under "auth".
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderV4Payment implements Serializable {

    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("userId")
    private final String userId;

    /**
     * The raw string is kept so that types this enum does not know still survive a round trip
     * through JSON.
     */
    @Expose
    @SerializedName("type")
    private final String paymentType;

    @Expose
    @SerializedName("itemIds")
    private final List<String> itemIds;

    @Expose
    @SerializedName("currencyCode")
    private final String currencyCode;

    @Expose
    @SerializedName("amount")
    private final double amount;

    /**
     * Boxed so that a missing balance stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("remainingBalance")
    private final Double remainingBalance;

    @Expose
    @SerializedName("deleted")
    private final boolean deleted;

    @Expose
    @SerializedName("auth")
    private final PaymentAuth paymentAuth;

    @Expose
    @SerializedName("completedAt")
    private final String completedAtDate;

    public OrderV4Payment(String id, String userId, String paymentType,
                   List<String> itemIds, String currencyCode, double amount,
                   boolean deleted, Double remainingBalance, PaymentAuth paymentAuth,
                   String completedAtDate) {
        this.id = id;
        this.userId = userId;
        this.paymentType = paymentType;
        this.itemIds = itemIds;
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.deleted = deleted;
        this.remainingBalance = remainingBalance;
        this.paymentAuth = paymentAuth;
        this.completedAtDate = completedAtDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getCompletedAtDate() {
        return completedAtDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getId() {
        return id;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public PaymentAuth getPaymentAuth() {
        return paymentAuth;
    }

    /**
     * The lookup ignores case, so "applepay" gives APPLE_PAY. A null or unknown string gives
     * OTHER, because equalsIgnoreCase returns false for null.
     */
    public PaymentType getPaymentType() {
        return  OrderV4Payment.PaymentType.forApiName(paymentType);
    }

    public Double getRemainingBalance() {
        return remainingBalance;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Constant names differ from the API strings for CARD ("CARD_ON_FILE") and APPLE_PAY
     * ("APPLEPAY"), so lookups must go through forApiName rather than valueOf.
     */
    public enum PaymentType {
        CASH("CASH"),
        CARD_AT_POS("CARD_AT_POS"),
        OTHER("OTHER"),
        CARD("CARD_ON_FILE"),
        APPLE_PAY("APPLEPAY"),
        GOOGLEPAY("GOOGLEPAY"),
        GIFT_CARD("GIFT_CARD");

        private final String apiName;

        PaymentType(String apiName) {
            this.apiName = apiName;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose API name
         * matches.
         */
        public static PaymentType forApiName(String apiName) {
            for (PaymentType v : values()) {
                if (v.apiName.equalsIgnoreCase(apiName)) {
                    return v;
                }
            }

            // Unknown or missing types fall back to OTHER
            return OTHER;
        }
    }

    /**
     * Carries only the gift card number, serialized as "giftCardNumber".
     */
    public static class PaymentAuth implements Serializable {
        @Expose
        @SerializedName("giftCardNumber")
        private final String giftCardNumber;

        public PaymentAuth(String number) {
            this.giftCardNumber = number;
        }

        public String getGiftCardNumber() {
            return giftCardNumber;
        }
    }
}
