/*
 * Holds the construction logic for the payment dependencies: one method per provider-specific card
 * obtainer, one for the card processor, one for the payment method manager, and a selector. The
 * selector chooses an obtainer from the tenant's configured payments provider. The factory classes
 * in this package call these methods. The selector receives every obtainer as a Lazy, so only the
 * chosen one is ever constructed.
 */
package app.di.payment;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer.BraintreeCardObtainer;
import com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer.JudoCardObtainer;
import com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer.SquareCardObtainer;
import com.elnono.tenants.tenantname.payment.payment_method_manager.obtainer.StripeCardObtainer;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.PaymentProviderFactory;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import dagger.Lazy;

import obtainer.CardObtainer;
import obtainer.WorldpayCardObtainer;

import processor.CardProcessor;

public final class PaymentModule {
    /**
     * Only the branch that is taken calls get(), so unselected obtainers and their dependencies
     * are never built. For example, with STRIPE only stripeCardObtainer is resolved.
     */
    public final CardObtainer provideCardObtainer(TenantSettingsRepository configDataManager,
                            Lazy<CardObtainer> braintreeCardObtainer,
                            Lazy<CardObtainer> judoCardObtainer,
                            Lazy<CardObtainer> squareCardObtainer,
                            Lazy<CardObtainer> stripeCardObtainer,
                            Lazy<CardObtainer> worldpayCardObtainer) {
        // Picks the card obtainer of the configured payments provider.
        Object obtainer;
        // A provider value with no case here reaches default and throws IllegalArgumentException,
        // and a null value makes the enum switch itself throw NullPointerException.
        switch(configDataManager.getPaymentsProvider()) {
            case BRAINTREE:
                obtainer = braintreeCardObtainer.get();
                break;
            case JUDOPAY:
                obtainer = judoCardObtainer.get();
                break;
            case SQUARE:
                obtainer = squareCardObtainer.get();
                break;
            case STRIPE:
                obtainer = stripeCardObtainer.get();
                break;
            case WORLDPAY:
                obtainer = worldpayCardObtainer.get();
                break;
            default:
                throw new IllegalArgumentException("Unsupported Payment Method");
        }

        return (CardObtainer)obtainer;
    }

    /**
     * Returns a new CardProcessor on every call, since the module keeps no instances.
     */
    public final CardProcessor provideCardProcessor(PepperApiRepository sdkHelper,
                            PepperStorageHelper storageHelper,
                              ProgressDialogFactory uiLoadingManager) {
        return new CardProcessor(sdkHelper, storageHelper, uiLoadingManager);
    }

    /**
     * The parameters arrive in a different order from the one the BraintreeCardObtainer
     * constructor takes. The reordering happens here, so callers follow this method's order.
     */
    public final CardObtainer provideBraintreeCardObtainer( AppCompatActivity activity, eventbus.EventBus bus, ProgressDialogFactory uiLoadingManager, PepperApiRepository sdkHelper, TenantSettingsRepository configDataManager) {
        return new BraintreeCardObtainer(sdkHelper, uiLoadingManager, activity, bus, configDataManager);
    }

    public final CardObtainer provideJudoCardObtainer( PaymentProviderFactory paymentSDKHelper, AppCompatActivity activity, eventbus.EventBus bus) {
        return new JudoCardObtainer(paymentSDKHelper, activity, bus);
    }

    public final PaymentMethodManager providePaymentMethodManager(Lazy<CardObtainer> obtainer, Lazy<CardProcessor> processor) {
        return new PaymentMethodManager(obtainer, processor);
    }

    /**
     * SquareCardObtainer takes the activity first, so the arguments are reordered here relative to
     * this method's signature.
     */
    public final CardObtainer provideSquareCardObtainer( PaymentProviderFactory paymentSDKHelper, AppCompatActivity activity, eventbus.EventBus bus, PepperStorageHelper storageHelper, TenantSettingsRepository configDataManager) {
        return new SquareCardObtainer(activity, paymentSDKHelper, bus, storageHelper, configDataManager);
    }

    /**
     * The progress dialog factory and the API repository are moved ahead of the activity for the
     * StripeCardObtainer constructor.
     */
    public final CardObtainer provideStripeCardObtainer( PaymentProviderFactory paymentSDKHelper, AppCompatActivity activity, eventbus.EventBus bus, ProgressDialogFactory uiLoadingManager, PepperApiRepository sdkHelper) {
        return new StripeCardObtainer(paymentSDKHelper, uiLoadingManager, activity, sdkHelper, bus);
    }

    /**
     * This is the only obtainer here that is built without an event bus.
     */
    public final CardObtainer provideWorldpayCardObtainer( PaymentProviderFactory paymentSDKHelper, AppCompatActivity activity, PepperStorageHelper storageHelper) {
        return new WorldpayCardObtainer(activity, paymentSDKHelper, storageHelper);
    }
}
