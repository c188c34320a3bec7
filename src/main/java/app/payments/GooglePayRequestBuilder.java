/*
 * Builds the JSON objects for the Google Pay API from tenant payment settings. There are two
 * requests: an isReadyToPay request, which lists only the card payment method, and a payment data
 * request, which adds a tokenization specification, transaction info and merchant info.
 * buildPaymentDataRequest formats a cent amount, starts from the API version fields and then
 * attaches each part made by the other helpers. The tokenization part depends on the tenant's
 * provider: Stripe goes through the Stripe SDK's GooglePayConfig, while Judopay, Square and
 * Worldpay get a PAYMENT_GATEWAY entry with a merchant id. The builder keeps no state beyond two
 * constants.
 */
package app.payments;

import com.stripe.android.GooglePayConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

import app.core.TenantSettingsRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

public final class GooglePayRequestBuilder {

    /**
     * Shared instance; buildCardPaymentMethodWithTokenization calls through it rather than through
     * this.
     */
    public static final GooglePayRequestBuilder instance = new GooglePayRequestBuilder();

    /**
     * Although built from a double, it is exactly 100 with scale 0, so dividing by it keeps the
     * dividend's scale.
     */
    public static final BigDecimal oneHundred = new BigDecimal(100d);

    public final String formatCents(final long cents) {
        final String tmp;
        // Example: 1999 becomes 1999.00 after setScale, and dividing by 100 at that scale of 2
        // gives 19.99. Likewise 5 gives 0.05 and -250 gives -2.50. Whole cents over 100 at two
        // decimals is exact, so HALF_EVEN never has to round.
        tmp =  new BigDecimal(cents)
                .setScale(2, RoundingMode.HALF_EVEN)
                .divide(oneHundred, RoundingMode.HALF_EVEN)
                .toString();
        Intrinsics.checkNotNullExpressionValue(tmp, "BigDecimal(cents)\n      …)\n            .toString()");
        return tmp;
    }

    public final JSONArray buildAllowedAuthMethods() {
        final JSONArray tmp;
        // A fixed list of two auth methods that does not depend on tenant settings.
        tmp =  new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS");
        Intrinsics.checkNotNullExpressionValue(tmp, "JSONArray().put(\"PAN_ONLY\").put(\"CRYPTOGRAM_3DS\")");
        return tmp;
    }

    public final JSONObject buildJudopayGateway(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject gateway;
        JSONObject parameters = null;

        gateway = new JSONObject();
        gateway.put("type", "PAYMENT_GATEWAY");
        parameters = new JSONObject();
        parameters.put("gateway", "judopay");
        parameters.put("gatewayMerchantId", configDataManager.getJudopayGatewayMerchantId());
        final Unit tmp;
        tmp = Unit.INSTANCE;
        gateway.put("parameters", parameters);
        return gateway;
    }

    public final JSONObject buildCardPaymentMethod(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject paymentMethod;
        JSONObject billingAddressParameters = null;
        JSONObject parameters = null;

        paymentMethod = new JSONObject();
        paymentMethod.put("type", "CARD");
        parameters = new JSONObject();
        parameters.put("allowedAuthMethods", buildAllowedAuthMethods());
        parameters.put("allowedCardNetworks", buildAllowedCardNetworks(configDataManager));
        // Both request kinds use this card method, so both ask for a billing address in MIN format
        // with a phone number.
        parameters.put("billingAddressRequired", true);
        billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "MIN");
        billingAddressParameters.put("phoneNumberRequired", true);
        parameters.put("billingAddressParameters", billingAddressParameters);
        paymentMethod.put("parameters", parameters);
        return paymentMethod;
    }

    public final JSONArray buildAllowedCardNetworks(final TenantSettingsRepository configDataManager) {
        final JSONArray networks;
        networks = new JSONArray();
        // Networks are added in the fixed order VISA, MASTERCARD, AMEX, each only when the tenant
        // enables it. With none enabled the array is empty.
        if (configDataManager.isVisaEnabled()) {
            networks.put("VISA");
        }
        if (configDataManager.isMastercardEnabled()) {
            networks.put("MASTERCARD");
        }
        if (configDataManager.isAmexEnabled()) {
            networks.put("AMEX");
        }
        return networks;
    }

    public final JSONObject buildSquareGateway(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject gateway;
        JSONObject parameters = null;

        gateway = new JSONObject();
        gateway.put("type", "PAYMENT_GATEWAY");
        parameters = new JSONObject();
        parameters.put("gateway", "square");
        parameters.put("gatewayMerchantId", configDataManager.getSquareGatewayMerchantId());
        final Unit tmp;
        tmp = Unit.INSTANCE;
        gateway.put("parameters", parameters);
        return gateway;
    }

    public final JSONObject buildStripeGateway(final TenantSettingsRepository configDataManager) throws JSONException {
        final String tmp;
        tmp =  configDataManager.getStripePublishableKey();
        // A null publishable key becomes the empty string before GooglePayConfig is built. The
        // specification itself comes from the Stripe SDK rather than being assembled here.
        return new GooglePayConfig(tmp != null ? tmp : "", null).getTokenizationSpecification();
    }

    public final JSONObject buildWorldpayGateway(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject gateway;
        JSONObject parameters = null;

        gateway = new JSONObject();
        gateway.put("type", "PAYMENT_GATEWAY");
        parameters = new JSONObject();
        parameters.put("gateway", "worldpay");
        parameters.put("gatewayMerchantId", configDataManager.getWorldpayGatewayMerchantId());
        final Unit tmp;
        tmp = Unit.INSTANCE;
        gateway.put("parameters", parameters);
        return gateway;
    }

    public final JSONObject buildTokenizationSpecification(final TenantSettingsRepository configDataManager) throws JSONException {
        final TenantSettingsRepository.PaymentsProvider paymentsProvider;

        paymentsProvider = configDataManager.getPaymentProvider();
        // Any enum value besides these four raises RuntimeException, and a null provider makes the
        // switch throw NullPointerException.
        return switch (paymentsProvider) {
            case STRIPE -> this.buildStripeGateway(configDataManager);
            case JUDOPAY -> {
                final JSONObject gateway;
                gateway = this.buildJudopayGateway(configDataManager);
                yield gateway;
            }
            case SQUARE -> this.buildSquareGateway(configDataManager);
            case WORLDPAY ->  this.buildWorldpayGateway(configDataManager);
            default -> throw new RuntimeException("Payment Provider Not Supported");
        };
    }

    public final JSONObject buildTransactionInfo(final String totalPrice, final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject transactionInfo;
        transactionInfo = new JSONObject();
        // totalPrice is stored as the string given, so callers pass the already formatted amount,
        // such as 19.99, not cents.
        transactionInfo.put("totalPrice", totalPrice);
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("countryCode", configDataManager.getCountryCode());
        transactionInfo.put("currencyCode", configDataManager.getCurrencyCode());
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
        return transactionInfo;
    }

    public final JSONObject buildBaseRequest() throws JSONException {
        final JSONObject request;
        // Each call makes a fresh object carrying Google Pay API version 2.0, so the two requests
        // never share JSON.
        request = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
        Intrinsics.checkNotNullExpressionValue(request, "JSONObject().put(\"apiVer…put(\"apiVersionMinor\", 0)");
        return request;
    }

    public final JSONObject buildMerchantInfo(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject merchantInfo;
        merchantInfo = new JSONObject();
        final String merchantId;
        merchantId = configDataManager.getMerchantId();
        // merchantId is left out when null. merchantName is put without a check, and org.json
        // drops the key when the value put is null.
        if (merchantId != null) {
            merchantInfo.put("merchantId", merchantId);
        }
        merchantInfo.put("merchantName", configDataManager.getMerchantName());
        return merchantInfo;
    }

    public final JSONObject buildCardPaymentMethodWithTokenization(final TenantSettingsRepository configDataManager) throws JSONException {
        final JSONObject paymentMethod;
        paymentMethod = buildCardPaymentMethod(configDataManager);
        // The tokenization step depends on the provider, so an unsupported provider fails here
        // with RuntimeException. buildIsReadyToPayRequest skips this step and does not fail that
        // way.
        paymentMethod.put("tokenizationSpecification", instance.buildTokenizationSpecification(configDataManager));
        return paymentMethod;
    }

    public final JSONObject buildIsReadyToPayRequest(final TenantSettingsRepository tenantSettingsRepository) {
        try {
            final JSONObject request;
            Intrinsics.checkNotNullParameter(tenantSettingsRepository, "configDataManager");
            request = buildBaseRequest();
            // Only the card method is listed, without tokenization, so this request does not
            // depend on the payment provider.
            request.put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethod(tenantSettingsRepository)));
            return request;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, JSONException included, without the
            // method declaring it. The throw keyword only satisfies the compiler, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    public final JSONObject buildPaymentDataRequest(final long totalPrice, final TenantSettingsRepository tenantSettingsRepository) throws JSONException {
        final String formattedPrice;
        final JSONObject request;
        JSONObject shippingAddressParameters = null;

        Intrinsics.checkNotNullParameter(tenantSettingsRepository, "configDataManager");
        // totalPrice arrives in cents; 1999 becomes "19.99" for transactionInfo.
        formattedPrice = formatCents(totalPrice);
        request = buildBaseRequest();
        request.put("allowedPaymentMethods", new JSONArray().put(buildCardPaymentMethodWithTokenization(tenantSettingsRepository)));
        request.put("transactionInfo", buildTransactionInfo(formattedPrice, tenantSettingsRepository));
        request.put("merchantInfo", buildMerchantInfo(tenantSettingsRepository));
        // Asks for the payer's email. A shipping address is not required, yet shipping parameters
        // with a phone number flag and an empty country list are still attached.
        request.put("emailRequired", true);
        final boolean tmp;
        tmp = false;
        request.put("shippingAddressRequired", tmp);
        shippingAddressParameters = new JSONObject();
        shippingAddressParameters.put("phoneNumberRequired", true);
        shippingAddressParameters.put("allowedCountryCodes", new JSONArray());
        shippingAddressParameters.put("phoneNumberRequired", true);
        request.put("shippingAddressParameters", shippingAddressParameters);
        return request;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no ClassCastException occurs and the
        // throwable passes up as it is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
