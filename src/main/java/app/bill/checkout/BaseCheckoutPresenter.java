package app.bill.checkout;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;

import app.api.service.PepperStorageHelper;
import app.auth.TokenService;
import app.checkout2.CheckoutPaymentManager;
import app.checkout2.PaymentMethod2;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.core.TipManager;
import app.core.optional.Optional;
import app.core.util.CheckoutPresenter;
import app.util2.CredentialValidator;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Checkout of a bill: the checkout's tip, payment method and conditions, with the start and end
 * of a checkout left to the subclass.
 */
public abstract class BaseCheckoutPresenter extends CheckoutPresenter<BillCheckoutView> {

    public BaseCheckoutPresenter(TenantSettingsRepository configDataManager, TipManager tipManager, GooglePayManager googlePayManager,
                                 TokenService payByBankManager, PepperStorageHelper storageHelper, PaymentMethodManager paymentMethodManager,
                                 CheckoutPaymentManager checkoutHelper, AppResources resourceManager, CredentialValidator credentialUtils) {
        super(configDataManager, tipManager, googlePayManager, payByBankManager, storageHelper, paymentMethodManager, checkoutHelper, resourceManager, credentialUtils);
    }

    /** Called when the checkout screen starts. */
    public abstract void onCheckoutStart();

    /** Called when the user is done with the checkout screen. */
    public abstract void onCheckoutEnd();

    @Override
    public void onInit() {
        onCheckoutStart();
        super.onInit();
    }

    /**
     * Completes once the tip is settled, the checkout's conditions hold and the phone number the
     * tenant asks for is saved.
     */
    public Completable getCheckoutReadyStream() {
        return combineTipSelection().andThen(capturePhoneNumber());
    }

    /** The payment method picked. */
    public Observable<Optional<PaymentMethod2>> getPaymentMethodStream() {
        return getSelectedPaymentMethod();
    }

    public void hideLoading() {
        runOnView(view -> {
            view.hideLoading();
            return Unit.INSTANCE;
        });
    }
}
