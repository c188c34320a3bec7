package obtainer;

import io.reactivex.Maybe;

import paymentmethods.CardPaymentMethod;

/**
 * Gets a card from the user through the tenant's payment provider. The Maybe completes empty when
 * the user cancels.
 */
public interface CardObtainer {
    Maybe<? extends CardPaymentMethod> obtainCard();
}
