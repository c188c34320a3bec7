/*
 * Builds the payment entries that order requests send. Every public static factory funnels into
 * one private constructor, and the shorter overloads of each payment type pass null item ids and a
 * null split count to a fuller overload. Each full factory fixes the type string, and the
 * constructor derives the auth block. Card, Google Pay and pay-by-bank payments get an auth block
 * from a nonce or 3DS data, while gift cards pass a ready-made block holding the card number. Only
 * the gift card factory sets provider, and only the Google Pay factories set wallet.
 */
package com.dorvono.peppersdk.model.order;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPaymentBlock {

    @Expose
    @SerializedName("type")
    private final String type;

    @Expose
    @SerializedName("amount")
    private final Double amount;

    @Expose
    @SerializedName("auth")
    private final PaymentAuthBlock auth;

    /**
     * Null in every overload that takes no item ids.
     */
    @Expose
    @SerializedName("itemIds")
    private final List<Integer> itemIds;

    /**
     * Sent as splits; null in every overload that takes no split count.
     */
    @Expose
    @SerializedName("splits")
    private final Integer splitCount;

    @Expose
    @SerializedName("wallet")
    private final Map<String, Object> wallet;

    @Expose
    @SerializedName("provider")
    private final String provider;

    private OrderPaymentBlock(String type,
                              Double amount,
                              List<Integer> itemIds,
                              Integer splitCount,
                              String nonce,
                              Map<String, Object> wallet,
                              ThreeDSData threeDSData, String provider,
                              PaymentAuthBlock authBlock) {
        this.type = type;
        this.amount = amount;
        // an explicit auth block wins; otherwise one is built only when there is a nonce or 3DS data
        if (authBlock != null) {
            auth = authBlock;
        } else if (nonce == null && threeDSData == null) {
            auth = null;
        } else {
            auth = new PaymentAuthBlock(nonce, threeDSData, null);
        }
        this.itemIds = itemIds;
        this.splitCount = splitCount;
        this.wallet = wallet;
        this.provider = provider;
    }

    public static OrderPaymentBlock createCardPayment(double amount) {
        // Carries no nonce and no 3DS data, so the block has no auth and null item ids and split
        // count.
        return createCardPayment(amount, null, null);
    }

    /**
     * Create a Google Pay payment block.
     * @param amount the amount to pay
     * @param nonce the payment nonce
     * @param threeDSData the 3DS data, or null
     * @return the created Google Pay payment block
     */
    public static OrderPaymentBlock createGPayPayment(double amount, String nonce, ThreeDSData threeDSData) {
        return createGPayPayment(amount, null, null, nonce, threeDSData);
    }

    /**
     * Pay-by-bank never carries 3DS data, so its auth block holds at most the nonce.
     */
    public static OrderPaymentBlock createPBBPayment(double amount, String nonce) {
        return createPBBPayment(amount, null, null, nonce);
    }

    public static OrderPaymentBlock createCardPayment(double amount, String nonce, ThreeDSData threeDSData) {
        return createCardPayment(amount, null, null, nonce, threeDSData);
    }

    /**
     * The declared Map type of wallet is what selects the wallet overload here. A bare null in
     * that position would be ambiguous between the String nonce and Map wallet overloads and would
     * not compile.
     */
    public static OrderPaymentBlock createGPayPayment(double amount, Map<String, Object> wallet, ThreeDSData threeDSData) {
        return createGPayPayment(amount, null, null, wallet, threeDSData);
    }

    /**
     * Full pay-by-bank factory, typed PAY_BY_BANK; wallet, 3DS data and provider are always null.
     */
    public static OrderPaymentBlock createPBBPayment(double amount, List<Integer> itemIds, Integer splitCount, String nonce) {
        return new OrderPaymentBlock(
                "PAY_BY_BANK",
                amount,
                itemIds,
                splitCount,
                nonce,
                null,
                null,
                null,
                null
        );
    }

    /**
     *
     * @param amount the amount to pay
     * @param itemIds the itemIds to pay for, or null
     * @param splitCount the number of parts for a split, or null
     * @param threeDSData the 3DS data, or null
     * @return the created card payment block
     */
    public static OrderPaymentBlock createCardPayment(double amount, List<Integer> itemIds, Integer splitCount, ThreeDSData threeDSData) {
        // Passes a null nonce, so an auth block is built only when threeDSData is non-null.
        return createCardPayment(amount, itemIds, splitCount, null, threeDSData);
    }

    public static OrderPaymentBlock createGPayPayment(double amount, List<Integer> itemIds, Integer splitCount, String nonce, ThreeDSData threeDSData) {
        return createGPayPayment(amount, itemIds, splitCount, nonce, null, threeDSData);
    }

    /**
     * Full card factory, typed CARD_ON_FILE; it never sets a wallet or provider.
     */
    public static OrderPaymentBlock createCardPayment(double amount, List<Integer> itemIds, Integer splitCount, String nonce, ThreeDSData threeDSData) {
        return new OrderPaymentBlock(
                "CARD_ON_FILE",
                amount,
                itemIds,
                splitCount,
                nonce,
                null,
                threeDSData,
                null,
                null
        );
    }

    public static OrderPaymentBlock createGPayPayment(double amount, List<Integer> itemIds, Integer splitCount, Map<String, Object> wallet, ThreeDSData threeDSData) {
        // Passes a null nonce alongside the wallet, so the auth block comes from threeDSData
        // alone.
        return createGPayPayment(amount, itemIds, splitCount, null, wallet, threeDSData);
    }

    /**
     * Full Google Pay factory, typed GOOGLEPAY, and the only factory that can carry both a nonce
     * and a wallet.
     */
    public static OrderPaymentBlock createGPayPayment(double amount, List<Integer> itemIds, Integer splitCount, String nonce, Map<String, Object> wallet, ThreeDSData threeDSData) {
        return new OrderPaymentBlock(
                "GOOGLEPAY",
                amount,
                itemIds,
                splitCount,
                nonce,
                wallet,
                threeDSData,
                null,
                null
        );
    }

    /**
     * Unlike the other factories, amount is a boxed Double and may be null. The card number goes
     * into an auth block passed whole to the constructor, which uses it instead of applying the
     * nonce and 3DS rule.
     */
    public static OrderPaymentBlock createGiftCardPayment(Double amount, String provider, String cardNumber) {
        PaymentAuthBlock authBlock = new PaymentAuthBlock(
                null,
                null,
                cardNumber
        );
        return new OrderPaymentBlock(
                "GIFT_CARD",
                amount,
                null,
                null,
                null,
                null,
                null,
                provider,
                authBlock
        );
    }

    /**
     * Holds the authorization data of a payment under the keys nonce, threeDSecureData and
     * giftCardNumber; each factory fills either the first two or only the last.
     */
    public static class PaymentAuthBlock {

        @Expose
        @SerializedName("nonce")
        private final String nonce;

        @Expose
        @SerializedName("threeDSecureData")
        private final ThreeDSData threeDSData;

        @Expose
        @SerializedName("giftCardNumber")
        private final String giftCardCode;

        /**
         * Private, so blocks are built only inside OrderPaymentBlock.
         */
        private PaymentAuthBlock(String nonce, ThreeDSData threeDSData, String giftCardCode) {
            this.nonce = nonce;
            this.threeDSData = threeDSData;
            this.giftCardCode = giftCardCode;
        }
    }
}
