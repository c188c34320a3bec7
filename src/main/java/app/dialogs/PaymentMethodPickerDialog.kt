package app.dialogs

import android.os.Bundle
import app.checkout2.CheckoutPaymentManager
import app.checkout2.PaymentMethod2
import app.core.optional.isVisible
import app.core.optional.setVisible
import app.databinding.DialogPaymentMethodPickerBinding
import javax.inject.Inject

/**
 * Dialog to allow the user to decide on how to make payment.
 * The user could:
 *   pay with the saved card
 *   pay with Google pay
 *   pay by bank
 *   add a payment method when no card can be used
 */
class PaymentMethodPickerDialog :
    HiltSettingsDialogFragment<DialogPaymentMethodPickerBinding>() {

    @Inject
    lateinit var checkoutHelper: CheckoutPaymentManager

    private lateinit var availablePaymentMethods: List<PaymentMethod2>
    private var listener: PaymentMethodListener? = null

    override fun getScreenName() = "PaymentMethodPickerDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over the saved state. If neither holds the key, the list is empty: only
        // the add-payment-method row is shown, and no dividers.
        val args = arguments ?: savedInstanceState
        availablePaymentMethods =
            (args?.getParcelableArray(KEY_AVAILABLE_METHODS)?.toList() as? List<PaymentMethod2>) ?: emptyList()
    }

    override fun initViews() {
        with(requireBinding()) {
            themeApplier().styleTitle(titleTv)
            themeApplier().styleContainer(paymentOptionsContainer)
            themeApplier().styleBody(payWithCardTv)
            themeApplier().styleBody(payWithGPayTv)
            themeApplier().styleBody(payByBankTv)
            themeApplier().styleBody(addPaymentMethodTv)
            themeApplier().styleIcon(addPaymentMethodLogo)
            themeApplier().styleDivider(cardDivider)
            themeApplier().styleDivider(gPayAndPbbDivider)

            // With no saved card this returns early, so the card row keeps its layout label and
            // icon. It runs before updateMethodVisibility, which decides whether that row is shown
            // at all.
            showSavedCard()
            updateMethodVisibility()

            payWithCardContainer.setOnClickListener {
                onMethodSelected(PaymentMethod2.CARD)
            }

            payWithGPayContainer.setOnClickListener {
                onMethodSelected(PaymentMethod2.GPAY)
            }

            payByBankContainer.setOnClickListener {
                onMethodSelected(PaymentMethod2.PAY_BY_BANK)
            }

            // Adding a payment method is reported as onCancel, not as a selection, so the caller
            // handles it outside this dialog.
            addPaymentMethodContainer.setOnClickListener {
                cancel()
            }
        }
    }

    private fun showSavedCard() {
        val savedCard = cardRepository().getSavedCard()
            ?: return

        val iconRes = checkoutHelper.paymentIconRes(PaymentMethod2.CARD, savedCard)
        val paymentLabel = checkoutHelper.paymentLabel(PaymentMethod2.CARD, stringProvider(), savedCard)
        with(requireBinding()) {
            payWithCardTv.text = paymentLabel
            payWithCardLogo.setImageResource(iconRes)
        }
    }

    private fun updateMethodVisibility() {
        with(requireBinding()) {
            // Exactly one of the card row and the add-payment-method row is visible, so the user
            // can never tap both.
            if (availablePaymentMethods.contains(PaymentMethod2.CARD)) {
                setVisible(payWithCardContainer, true)
                setVisible(addPaymentMethodContainer, false)
            } else {
                setVisible(payWithCardContainer, false)
                setVisible(addPaymentMethodContainer, true)
            }

            setVisible(payWithGPayContainer, availablePaymentMethods.contains(PaymentMethod2.GPAY))
            setVisible(payByBankContainer, availablePaymentMethods.contains(PaymentMethod2.PAY_BY_BANK))

            // These read the visibility set just above, so they must stay after those calls. The
            // card divider shows when either row below is visible; the middle divider shows only
            // when both are.
            setVisible(cardDivider, payWithGPayContainer.isVisible || payByBankContainer.isVisible)
            setVisible(gPayAndPbbDivider, payWithGPayContainer.isVisible && payByBankContainer.isVisible)
        }

    }

    private fun cancel() {
        // With no listener set, the dialog still dismisses and nothing is reported.
        listener?.onCancel()
        dismissAllowingStateLoss()
    }

    private fun onMethodSelected(method: PaymentMethod2) {
        listener?.onSelected(method)
        dismissAllowingStateLoss()
    }

    /**
     * Interface to return the payment method.
     */
    interface PaymentMethodListener {
        fun onSelected(method: PaymentMethod2)
        fun onCancel()
    }

    override fun createBinding() = DialogPaymentMethodPickerBinding::inflate

    fun setListener(listener: PaymentMethodListener) {
        this.listener = listener
    }

    companion object Factory {

        private const val KEY_AVAILABLE_METHODS = "available_methods"

        fun create(
            availablePaymentMethods: List<PaymentMethod2>
        ): PaymentMethodPickerDialog {
            return PaymentMethodPickerDialog().apply {
                arguments = Bundle(1).apply {
                    // Stored as a Parcelable array and read back as a list in onCreate.
                    putParcelableArray(KEY_AVAILABLE_METHODS, availablePaymentMethods.toTypedArray())
                }
            }
        }
    }
}
