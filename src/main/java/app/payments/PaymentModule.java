/*
 * Creates a Google Pay handler for each payment provider and picks the one to use. Four creator
 * methods each build one handler, for Judopay, Square, Stripe and Worldpay. selectMapper receives
 * them as dagger Lazy wrappers and resolves only the one that matches the tenant's configured
 * provider, so the others are not constructed in that call.
 */
package app.payments;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core.PaymentProviderFactory;
import app.core.TenantSettingsRepository;

import googlepay.GooglePayHandler;
import googlepay.GoogleToJudopayMapper;
import googlepay.GoogleToStripeMapper;
import googlepay.SquareGooglePayHandler;
import googlepay.UnsupportedGooglePayHandler;
import googlepay.WorldpayGooglePayHandler;

import dagger.Lazy;

public final class PaymentModule {

    public final GooglePayHandler selectMapper(Lazy<GooglePayHandler> provider, Lazy<GooglePayHandler> provider2, Lazy<GooglePayHandler> provider3, Lazy<GooglePayHandler> provider4, TenantSettingsRepository tenantSettingsRepository) {
        // Positions matter: the first Lazy serves Judopay, the second Square, the third Stripe and
        // the fourth Worldpay, as the names in these checks and the switch below show.
        Intrinsics.checkNotNullParameter(provider, "judoMapper");
        Intrinsics.checkNotNullParameter(provider2, "squareMapper");
        Intrinsics.checkNotNullParameter(provider3, "stripeMapper");
        Intrinsics.checkNotNullParameter(provider4, "worldpayMapper");
        Intrinsics.checkNotNullParameter(tenantSettingsRepository, "configDataManager");
        GooglePayHandler googlePayHandler;
        TenantSettingsRepository.PaymentsProvider paymentsProvider = tenantSettingsRepository.getPaymentProvider();
        // Example: with provider SQUARE only provider2.get() runs. Any enum value outside the four
        // cases gets a new UnsupportedGooglePayHandler, and a null provider makes the switch throw
        // NullPointerException.
        switch (paymentsProvider) {
            case JUDOPAY: {
                Object obj = provider.get();
                Intrinsics.checkNotNullExpressionValue(obj, "judoMapper.get()");
                googlePayHandler = (GooglePayHandler) obj;
                break;
            }
            case SQUARE: {
                Object obj = provider2.get();
                Intrinsics.checkNotNullExpressionValue(obj, "squareMapper.get()");
                googlePayHandler = (GooglePayHandler) obj;
                break;
            }
            case STRIPE: {
                Object obj = provider3.get();
                Intrinsics.checkNotNullExpressionValue(obj, "stripeMapper.get()");
                googlePayHandler = (GooglePayHandler) obj;
                break;
            }
            case WORLDPAY: {
                Object obj = provider4.get();
                Intrinsics.checkNotNullExpressionValue(obj, "worldpayMapper.get()");
                googlePayHandler = (GooglePayHandler) obj;
                break;
            }
            default:
                googlePayHandler = new UnsupportedGooglePayHandler();
                break;
        }
        return googlePayHandler;
    }

    public final GooglePayHandler createGooglePayMapper(Context context, PaymentProviderFactory paymentProviderFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(paymentProviderFactory, "paymentSDKHelper");
        // Unlike the other creators, this one also needs an Android Context.
        return new GoogleToJudopayMapper(paymentProviderFactory, context);
    }

    public final GooglePayHandler createSdkMapper(PaymentProviderFactory paymentProviderFactory) {
        Intrinsics.checkNotNullParameter(paymentProviderFactory, "paymentSDKHelper");
        return new SquareGooglePayHandler(paymentProviderFactory);
    }

    public final GooglePayHandler createSecondaryMapper(PaymentProviderFactory paymentProviderFactory) {
        Intrinsics.checkNotNullParameter(paymentProviderFactory, "paymentSDKHelper");
        return new GoogleToStripeMapper(paymentProviderFactory);
    }

    public final GooglePayHandler createDefaultMapper() {
        // Needs no dependencies, unlike the other three creators, and returns a new Worldpay
        // handler on each call.
        return new WorldpayGooglePayHandler();
    }
}
