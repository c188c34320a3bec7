/*
 * Presenter for the payment method and top-up screen. It keeps the saved card in a state flow
 * seeded from storage and then updated by card events. View events either start requests,
 * registered with addDisposable, or call the view directly. Results reach the view through
 * runOnView or a null-checked getView(). A null card makes top-up and auto top-up requests return
 * without doing anything.
 */
package app.payments.methoddetails;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.ProgressDialogFactory;
import app.core.TenantSettingsRepository;

import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.elnono.tenants.tenantname.payment.payment_method_manager.PaymentMethodManager;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TopUpPresenter extends AbstractTopUpPresenter {

    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final TopUpManager topUpManager;
    public final ProgressDialogFactory loadingManager;
    public final TenantSettingsRepository configDataManager;
    public final AppResources resourceManager;
    public final PaymentMethodManager paymentMethodManager;

    /**
     * Holds the current saved card, or null when there is none. Removal sets it to null, and
     * onTopUpNowClick and toggleAutoTopUp read it before acting.
     */
    public final MutableStateFlow<Card> cardState;

    public TopUpPresenter(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper, TopUpManager topUpManager, ProgressDialogFactory loadingManager, TenantSettingsRepository configDataManager, AppResources resourceManager, PaymentMethodManager paymentMethodManager) {
        super();
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.topUpManager = topUpManager;
        this.loadingManager = loadingManager;
        this.configDataManager = configDataManager;
        this.resourceManager = resourceManager;
        this.paymentMethodManager = paymentMethodManager;
        // Seeded from storage so a card is available before obtainCard emits anything.
        cardState = StateFlowKt.MutableStateFlow(storageHelper.getPaymentCard());
    }

    @Override
    public MutableStateFlow<Card> getCardState() {
        return cardState;
    }

    @Override
    public void observePaymentMethod() {
        // Each emitted card replaces the state value, including one equal to the current card.
        addDisposable(paymentMethodManager.obtainCard()
                .subscribe(card -> getCardState().setValue(card),
                        error -> {
                            // CanceledError is swallowed silently. Any other failure is shown as a
                            // card error.
                            if (!(error instanceof PaymentMethodManager.CanceledError)) {
                                runOnView(v -> {
                                    v.showCardError(error.getMessage());
                                    return Unit.INSTANCE;
                                });
                            }
                        }
                )
        );
    }

    @Override
    public void onAutoTopUpChanged(boolean enabled) {
        // Turning the switch on only asks for confirmation; the request itself happens in
        // onAutoTopUpRequested. Turning it off sends the request at once. With no view attached,
        // enabling does nothing.
        if (enabled) {
            TopUpView view = getView();
            if (view != null) {
                view.showAutoTopUpConfirmation();
            }
        } else {
            toggleAutoTopUp(false);
        }
    }

    @Override
    public void onAutoTopUpCancelled() {
        TopUpView view = getView();
        if (view != null) {
            // Puts the switch back to off, since the user declined the confirmation.
            view.setAutoTopUpEnabled(false);
        }
    }

    @Override
    public void onAutoTopUpRequested() {
        toggleAutoTopUp(true);
    }

    /**
     * Returns true when storage reports no current tab. Otherwise it shows the tab-open error and
     * returns false, and add and remove stop on that result.
     */
    public final boolean checkNoPaymentTabOpen() {
        if (!storageHelper.hasCurrentTab()) {
            return true;
        }

        runOnView(v -> {
            v.showPaymentRemoveError(
                    resourceManager.getString(R.string.error_remove_payment_method_tab_open)
            );
            return Unit.INSTANCE;
        });

        return false;
    }

    @Override
    public void onAddPaymentClick() {
        if (!checkNoPaymentTabOpen()) {
            return;
        }
        runOnView(OpenAddPaymentAction.INSTANCE);
    }

    @Override
    public void onRemovePaymentClick() {
        if (!checkNoPaymentTabOpen()) {
            return;
        }

        TopUpPresenter presenter = this;
        // When the delete completes, the card state is cleared to null. On failure the stack trace
        // is printed and the error message goes to the view, and the card state is left unchanged.
        addDisposable(paymentMethodManager.deleteSavedCard()
                .subscribe(
                        () -> presenter.getCardState().setValue(null),
                        error -> {
                            error.printStackTrace();
                            presenter.runOnView(v -> {
                                v.showPaymentRemoveError(error.getMessage());
                                return Unit.INSTANCE;
                            });
                        }
                )
        );
    }

    @Override
    public void onTopUpNowClick() {
        Card card = getCardState().getValue();
        // With no card there is no analytics event and no request.
        if (card == null) {
            return;
        }

        AnalyticsTracker.instance.logEvent("Dialog_Topup_Now_Button_Tapped");

        // The amount is read once and captured, so the success message shows the same amount that
        // was sent, even if the setting changes in the meantime.
        final int topUpAmount = configDataManager.getTopUpAmountDefault();
        TopUpPresenter presenter = this;
        addDisposable(topUpManager.topUp(card.getMethodType(), topUpAmount)
                .subscribe(() -> presenter.runOnView(
                        v -> {
                            v.showTopUpSuccess(topUpAmount);
                            return Unit.INSTANCE;
                        }
                    ),
                    error -> {
                        // A timeout gets its own message with no text. Any other error shows its
                        // message.
                        if (error instanceof TopUpManager.TopUpTimeoutError) {
                            presenter.runOnView(ShowTimeoutAction.INSTANCE);
                        } else {
                            presenter.runOnView(v -> {
                                v.showTopUpError(error.getMessage());
                                return Unit.INSTANCE;
                            });
                        }
                    }
                ));
    }

    public final void toggleAutoTopUp(boolean enabled) {
        // Returns early without a card, so neither the request nor the error path that resets the
        // switch runs.
        final Card card = getCardState().getValue();
        if (card == null) {
            return;
        }

        TopUpPresenter presenter = this;
        addDisposable(sdkHelper.fetchHistory(enabled, card.getId(), null)
            .subscribe(() -> {
                    // warn about a low balance once auto top-up is switched on
                    if (enabled) {
                        User user = storageHelper.getUser();
                        // A missing user counts as a balance of 0, so enabling with no stored user
                        // shows the warning. A balance of 9.5 warns; 10 does not.
                        double balance = user != null? user.getBalance() : 0;
                        if (balance < 10) {
                            presenter.runOnView(ShowLowBalanceAction.INSTANCE);
                        }
                    }
                },
                error -> presenter.runOnView(
                    v -> {
                        v.showToggleError(error.getMessage());
                        // Puts the switch back to where it was before the request: a failed enable
                        // sets it to off and a failed disable sets it to on.
                        v.setAutoTopUpEnabled(!enabled);
                        return Unit.INSTANCE;
                    }
                )
            )
        );
    }
}
