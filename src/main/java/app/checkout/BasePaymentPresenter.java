/*
 * Abstract base for presenters that drive a PaymentView. It forwards nine collaborators to
 * CheckoutPresenter and declares the checkout actions a concrete presenter must supply. These
 * range from reading the location, table number and prep-time padding to placing the order,
 * editing item quantities, time slots and order notes, and navigating back or resetting. Callers
 * work only through these abstract methods and the inherited presenter contract, so each action's
 * behaviour comes from the subclass.
 */
package app.checkout;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.order.OrderV4Item;

import app.basket.TimeSlot;
import app.checkout2.CheckoutOrderItem;
import app.checkout2.CheckoutOrderNote;
import app.checkout2.CheckoutPaymentManager;
import app.core.util.CheckoutPresenter;
import app.core.AppResources;
import app.core.TipManager;
import app.core.TenantSettingsRepository;
import app.api.service.PepperStorageHelper;
import app.auth.TokenService;
import app.util2.CredentialValidator;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePaymentPresenter extends CheckoutPresenter<PaymentView> {

  public BasePaymentPresenter(TenantSettingsRepository configDataManager, TipManager tipManager, GooglePayManager googlePayManager, 
                        TokenService payByBankManager, PepperStorageHelper storageHelper, PaymentMethodManager paymentMethodManager, 
                        CheckoutPaymentManager checkoutHelper, AppResources resourceManager, CredentialValidator credentialUtils) {
        super(configDataManager, tipManager, googlePayManager, payByBankManager, storageHelper, paymentMethodManager, checkoutHelper, resourceManager, credentialUtils);
        // Each check fails on a null argument and names that parameter. Java requires the super
        // call first, so the superclass constructor has already received the values by the time a
        // null is detected.
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(tipManager, "tipManager");
        Intrinsics.checkNotNullParameter(googlePayManager, "googlePayManager");
        Intrinsics.checkNotNullParameter(payByBankManager, "payByBankManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(paymentMethodManager, "paymentMethodManager");
        Intrinsics.checkNotNullParameter(checkoutHelper, "checkoutHelper");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
    }

    public abstract Location getLocation();
    /**
     * Emits padding values as boxed Integers, the same type that PaymentView.confirmPreOrder
     * accepts.
     */
    public abstract Observable<Integer> observePrepTimePadding();
    public abstract String getTableNumber();
    public abstract void placeOrder();
    public abstract void resetJourney();
    public abstract void navigateBack();
    public abstract void selectOrderItem(CheckoutOrderItem item);
    /**
     * No range is enforced here, so whether zero or negative quantities are accepted is up to the
     * implementing presenter.
     */
    public abstract void updateItemQuantity(OrderV4Item item, int quantity);
    public abstract void changeTimeSlot(TimeSlot timeSlot);
    public abstract void updateOrderNote(CheckoutOrderNote orderNote, String content);

}
