/*
 * Wraps the Cardinal Mobile SDK's 3-D Secure flow in RxJava Singles for an activity. setupJwt
 * reconfigures the shared Cardinal instance and starts init, and setupListener later completes the
 * pending setup emitter with the consumer session id. continueAuthentication then reuses that
 * configured instance for cca_continue, and validateListener turns the validate result into a
 * Payment, an empty Optional or an error. Each pending emitter sits in a weak-reference field that
 * the listeners read at callback time. Setup is expected to run before continue.
 */
package app.core;

import android.app.Activity;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.Payment;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;
import com.dorvono.peppersdk.model.error.PepperError;
import com.theporter.app.R;

import app.core.optional.Optional;
import app.core.optional.ViewUtilsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * Authenticate payment
 */
public final class CardinalAuthenticator {

    /**
     * Supplies the application context for configure and is the activity passed to cca_continue to
     * host the challenge.
     */
    public final Activity activity;
    public final AppResources resourceManager;
    /**
     * Chooses the production or staging environment when the instance is reconfigured.
     */
    public final TenantSettingsRepository configDataManager;

    /**
     * Holds the emitter of the latest setup subscription weakly. It is null when no setup is
     * pending, and a collected emitter makes the callbacks drop their result.
     */
    public Reference<SingleEmitter<String>> initEmitterRef;
    /**
     * The same listener object serves every init call, so it always reports to whichever setup
     * emitter is current when the SDK calls back.
     */
    public final CardinalInitService setupListener = new CardinalInitService() {

        /**
         * Completes the pending setup emitter with the consumer session id.
         */
        @Override
        public void onSetupCompleted(final String consumerSessionId) {
            // The field is copied to a local first because clearInitEmitter can set it to null
            // between the check and the use.
            final Reference<SingleEmitter<String>> reference = initEmitterRef;
            if (reference != null) {
                final SingleEmitter<String> emitter = reference.get();
                if (emitter != null) {
                    emitter.onSuccess(consumerSessionId);
                }
            }
        }

        // During setup only a non-SUCCESS validation completes the emitter, as an error. On
        // SUCCESS the emitter waits for onSetupCompleted.
        @Override
        public void onValidated(final ValidateResponse validateResponse,
                final String serverJwt) {
            if (validateResponse.getActionCode() != CardinalActionCode.SUCCESS) {
                final Reference<SingleEmitter<String>> reference = initEmitterRef;
                if (reference != null) {
                    final SingleEmitter<String> emitter = reference.get();
                    if (emitter != null) {
                        String message = validateResponse.getErrorDescription();
                        // Falls back to the app's generic error text when the SDK gives no
                        // description.
                        if (message == null) {
                            message = resourceManager.getString(R.string.error_abstract);
                        }
                        emitter.onError(new PepperError(message));
                    }
                }
            }
        }
    };

    /**
     * Clears the weak reference as well as the field, so a stale copy read by a callback also
     * yields null.
     */
    public final void clearInitEmitter() {
        final Reference<SingleEmitter<String>> reference = initEmitterRef;
        if (reference != null) {
            reference.clear();
        }
        initEmitterRef = null;
    }

    public final void clearPaymentEmitter() {
        final Reference<SingleEmitter<Optional<Payment>>> reference = paymentEmitterRef;
        if (reference != null) {
            reference.clear();
        }
        paymentEmitterRef = null;
    }

    /**
     * true discards and reconfigures the SDK singleton, as setup does. false returns it as-is, so
     * continueAuthentication depends on a prior setup having configured it.
     */
    public final Cardinal getCardinal(final boolean configure) {
        if (configure) {
            return getNewCardinal();
        } else {
            return getExistingCardinal();
        }
    }

    private Cardinal getExistingCardinal() {
        final Cardinal cardinal = Cardinal.getInstance();
        return cardinal;
    }

    private Cardinal getNewCardinal() {
        // Reset the Cardinal instance before configuring it again
        Cardinal.getInstance().cleanup();

        final Cardinal cardinal = Cardinal.getInstance();

        final CardinalConfigurationParameters cardinalConfigurationParameters;
        {
            cardinalConfigurationParameters = new CardinalConfigurationParameters();

            // Request timeout
            cardinalConfigurationParameters.setRequestTimeout(8000);

            // Challenge timeout
            cardinalConfigurationParameters.setChallengeTimeout(5);

            // Production or staging environment, depending on configuration
            cardinalConfigurationParameters
                    .setEnvironment(configDataManager.isProductionPayments() ?
                            CardinalEnvironment.PRODUCTION : CardinalEnvironment.STAGING);

            // SDK logging disabled
            cardinalConfigurationParameters.setEnableLogging(false);

            // Set which render types the app supports
            final JSONArray renderTypes;
            {
                renderTypes = new JSONArray();
                {
                    renderTypes.put(CardinalRenderType.OTP);
                    renderTypes.put(CardinalRenderType.SINGLE_SELECT);
                    renderTypes.put(CardinalRenderType.MULTI_SELECT);
                    renderTypes.put(CardinalRenderType.OOB);
                    renderTypes.put(CardinalRenderType.HTML);
                }
            }
            cardinalConfigurationParameters.setRenderType(renderTypes);

            cardinalConfigurationParameters.setUiType(CardinalUiType.BOTH);

            // UI Customization
            cardinalConfigurationParameters.setUICustomization(new UiCustomization());
        }

        // Passes the application context rather than the activity, so the shared instance is not
        // tied to this activity's lifetime.
        cardinal.configure(activity.getApplicationContext(), cardinalConfigurationParameters);
        return cardinal;
    }

    /**
     * Weak reference to the emitter of the latest continueAuthentication subscription, following
     * the same rules as initEmitterRef.
     */
    public Reference<SingleEmitter<Optional<Payment>>> paymentEmitterRef;
    /**
     * Maps the action code. SUCCESS and NOACTION emit the response's payment, CANCEL emits an
     * empty Optional, and every other code, such as FAILURE or ERROR, emits a PepperError.
     */
    public final CardinalValidateReceiver validateListener = (context, validateResponse, serverJwt) -> {
        final CardinalActionCode actionCode = validateResponse.getActionCode();
        if (actionCode == CardinalActionCode.SUCCESS
                || actionCode == CardinalActionCode.NOACTION) {
            final Reference<SingleEmitter<Optional<Payment>>> reference = paymentEmitterRef;
            if (reference != null) {
                final SingleEmitter<Optional<Payment>> emitter = reference.get();
                if (emitter != null) {
                    final Optional<Payment> payment = ViewUtilsKt
                            .toOptionalValue(validateResponse.getPayment());
                    emitter.onSuccess(payment);
                }
            }
        } else if (actionCode == CardinalActionCode.CANCEL) {
            final Reference<SingleEmitter<Optional<Payment>>> reference = paymentEmitterRef;
            if (reference != null) {
                final SingleEmitter<Optional<Payment>> emitter = reference.get();
                if (emitter != null) {
                    // A cancelled challenge succeeds with an empty value rather than failing, so
                    // callers can tell a user cancel apart from an error.
                    final Optional<Payment> payment = Optional.companion.empty();
                    emitter.onSuccess(payment);
                }
            }
        } else {
            final Reference<SingleEmitter<Optional<Payment>>> reference = paymentEmitterRef;
            if (reference != null) {
                final SingleEmitter<Optional<Payment>> emitter = reference.get();
                if (emitter != null) {
                    String message = validateResponse.getErrorDescription();
                    if (message == null) {
                        message = CardinalAuthenticator.this.resourceManager.getString(R.string.error_abstract);
                    }
                    emitter.onError(new PepperError(message));
                }
            }
        }
    };

    /**
     * Construct {@link CardinalAuthenticator}
     */
    public CardinalAuthenticator(final Activity activity,
            final AppResources resourceManager,
            final TenantSettingsRepository configDataManager) {
        this.activity = activity;
        this.resourceManager = resourceManager;
        this.configDataManager = configDataManager;
    }

    /**
     * The previous emitter is dropped right away, but nothing else happens until the Single is
     * subscribed. Each subscription then reconfigures the SDK and calls init again.
     */
    public final Single<String> setupJwt(final String setupJwt) {
        // Drop any previous setup emitter
        clearInitEmitter();

        return Single.create(emitter -> subscribeSetup(setupJwt, emitter));
    }

    private void subscribeSetup(final String setupJwt,
            final SingleEmitter<String> emitter) {
        // The cancellable only clears the field if it still holds this subscription's reference. A
        // later subscription's emitter therefore survives when an older one is disposed. RxJava
        // also runs it after onSuccess or onError, which frees the slot.
        final Reference<SingleEmitter<String>> reference = new WeakReference<>(emitter);
        initEmitterRef = reference;
        emitter.setCancellable(() -> {
            if (initEmitterRef == reference) {
                clearInitEmitter();
            }
        });

        // Setup always passes true, so every setup reconfigures the SDK from scratch.
        final Cardinal cardinal = getCardinal(true);
        cardinal.init(setupJwt, setupListener);
    }

    /**
     * No reference is cleared up front. A new subscription simply overwrites paymentEmitterRef,
     * and the identity check in its cancellable keeps older disposals from touching it.
     */
    public final Single<Optional<Payment>> continueAuthentication(final String transactionId,
            final String payload) {
        return Single.create(emitter -> {
            subscribeContinue(transactionId, payload, emitter);
        });
    }

    private void subscribeContinue(final String transactionId,
            final String payload,
            final SingleEmitter<Optional<Payment>> emitter) {
        final Reference<SingleEmitter<Optional<Payment>>> reference = new WeakReference<>(emitter);
        paymentEmitterRef = reference;
        emitter.setCancellable(() -> {
            if (paymentEmitterRef == reference) {
                clearPaymentEmitter();
            }
        });

        // Exceptions thrown synchronously by getCardinal or cca_continue become a PepperError that
        // keeps the cause. Results that arrive later come through validateListener.
        try {
            final Cardinal cardinal = getCardinal(false);
            cardinal.cca_continue(transactionId, payload, activity, validateListener);
        } catch (Exception e) {
            emitter.onError(new PepperError(e.getMessage(), e));
        }
    }

}
