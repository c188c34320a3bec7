/*
 * Turns a Google Pay PaymentData result into a GooglePayManager.PaymentResult for one payment id.
 * requestPayment parses the PaymentData JSON into a PaymentInfo through the shared Factory. It
 * passes that PaymentInfo to the subclass's fetchNonce, then maps the emitted ResultData together
 * with the id, card network and card details into the PaymentResult. Subclasses supply only
 * fetchNonce. requestPayment is final, so parsing and the result shape are the same for every
 * provider.
 */
package googlepay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.wallet.PaymentData;

/**
 * This class encapsulates the asynchronous payment information request
 */
public abstract class GooglePayHandler {
    /**
     * Provider-specific step: receives the already parsed PaymentInfo and returns a Single
     * emitting the provider's ResultData.
     */
    public abstract Single<GooglePayManager.ResultData> fetchNonce(PaymentInfo paymentData) throws JSONException;

    /**
     * Parsing and the fetchNonce call both run synchronously here, so a JSONException from
     * malformed data, or anything fetchNonce throws, reaches the caller before any Single exists
     * rather than as a stream error.
     */
    public final Single<GooglePayManager.PaymentResult> requestPayment(String id, long price, PaymentData paymentData) throws JSONException {

        // Parse the PaymentData JSON
        PaymentInfo paymentInfo = PaymentInfo.factory.create(id, price, paymentData);

        // Of the parsed fields, only id, card network and card details go into the PaymentResult;
        // price and token reach it only through whatever fetchNonce produced.
        return fetchNonce(paymentInfo).map(result -> new GooglePayManager.PaymentResult(paymentInfo.getId(), result, paymentInfo.getCardNetwork(), paymentInfo.getCardDetails()));
    }

    public static final class PaymentInfo {
        /**
         * One shared factory instance; it holds no state, so it can be reused for every call.
         */
        public static final Factory factory = new Factory();

        public final String paymentId;
        public final long price;
        public final String token;
        public final String cardNetwork;
        public final String cardDetails;
        public final PaymentData originalPaymentData;

        public PaymentInfo(
            String paymentId,
            long price,
            String token,
            String cardNetwork,
            String cardDetails,
            PaymentData originalPaymentData
        ) {
            this.paymentId = paymentId;
            this.price = price;
            this.token = token;
            this.cardNetwork = cardNetwork;
            this.cardDetails = cardDetails;
            this.originalPaymentData = originalPaymentData;
        }

        public static final class Factory {
            /**
             * Expects paymentMethodData.tokenizationData.token and
             * paymentMethodData.info.cardNetwork and cardDetails in PaymentData.toJson();
             * getJSONObject and getString throw JSONException if any of these keys is absent.
             */
            public final PaymentInfo create(String id, long price, PaymentData originalPaymentData) throws JSONException {
                JSONObject paymentMethodData =
                    new JSONObject(originalPaymentData.toJson()).getJSONObject("paymentMethodData");

                String token =
                    paymentMethodData.getJSONObject("tokenizationData").getString("token");
                JSONObject cardInfo = paymentMethodData.getJSONObject("info");


                return new PaymentInfo(
                    id,
                    price,
                    token,
                    cardInfo.getString("cardNetwork"),
                    cardInfo.getString("cardDetails"),
                    originalPaymentData
                );
            }
        }


        public final String getCardDetails() {
            return cardDetails;
        }

        public final String getCardNetwork() {
            return cardNetwork;
        }

        public final String getId() {
            return paymentId;
        }

        public final PaymentData getOriginalPaymentData() {
            return originalPaymentData;
        }

        public final long getPrice() {
            return price;
        }

        public final String getToken() {
            return token;
        }


        /**
         * Field-by-field equality over all six fields; Objects.equals lets two null fields compare
         * equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PaymentInfo)) return false;

            PaymentInfo that = (PaymentInfo) other;
            if (!Objects.equals(paymentId, that.paymentId)) return false;
            if (price != that.price) return false;
            if (!Objects.equals(token, that.token)) return false;
            if (!Objects.equals(cardNetwork, that.cardNetwork)) return false;
            if (!Objects.equals(cardDetails, that.cardDetails)) return false;
            if (!Objects.equals(originalPaymentData, that.originalPaymentData)) return false;

            return true;
        }

        /**
         * Combines the same six fields that equals compares, in the same order, with the usual
         * multiplier 31, so objects that are equal get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = paymentId.hashCode();
            result = 31 * result + Long.hashCode(price);
            result = 31 * result + token.hashCode();
            result = 31 * result + cardNetwork.hashCode();
            result = 31 * result + cardDetails.hashCode();
            result = 31 * result + originalPaymentData.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "GooglePaymentInfo(id=" + paymentId + ", price=" + price + ", token=" + token + ", cardNetwork=" + cardNetwork
                    + ", cardDetails=" + cardDetails + ", originalPaymentData=" + originalPaymentData + ")";
        }
    }
}
