package app.payments.methoddetails;

import app.base3.BasePresenter;

import com.dorvono.peppersdk.model.cards.Card;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * What the payment method screen asks of its presenter: the saved card as a flow, adding and
 * removing the card, topping up now and switching auto top-up.
 */
public abstract class AbstractTopUpPresenter extends BasePresenter<TopUpView> {

    public abstract MutableStateFlow<Card> getCardState();

    public abstract void observePaymentMethod();

    public abstract void onAutoTopUpChanged(boolean enabled);

    public abstract void onAutoTopUpCancelled();

    public abstract void onAutoTopUpRequested();

    public abstract void onAddPaymentClick();

    public abstract void onRemovePaymentClick();

    public abstract void onTopUpNowClick();
}
