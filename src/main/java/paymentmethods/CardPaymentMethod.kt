package paymentmethods

/**
 * A card (or other payment method) that a card obtainer got from the tenant's payment provider,
 * ready to be added to the user's account: what the provider gave back about it and the tokens
 * that the backend needs to charge it.
 */
data class CardPaymentMethod(
    val last4: String?,
    val brand: String?,
    val expirationDate: String?,
    val stripeId: String?,
    val provider: Provider,
    val methodType: String?,
    val consumerToken: String?,
    val consumerReference: String? = null,
    val cardToken: String? = null,
    val verificationToken: String? = null
) {
    /** The payment provider that issued the method's tokens. */
    enum class Provider { BRAINTREE, JUDO, SQUARE, STRIPE, WORLDPAY }
}
