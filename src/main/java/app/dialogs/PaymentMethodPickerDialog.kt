/*
 * Lets the user choose how to pay from the methods passed to create. Those methods are stored as a
 * Parcelable array under KEY_AVAILABLE_METHODS and read back in onCreate. initViews styles the
 * views, fills the card row from the saved card, then toggles rows and dividers so that only
 * available methods show. Tapping a method row reports it to the PaymentMethodListener and
 * dismisses, while the add payment method row reports onCancel instead. The listener must be set
 * with setListener after creation and is not kept in the arguments.
 */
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
        // Arguments are preferred, with saved state as the fallback. A missing array or a failed
        // cast gives an empty list, which leaves only the add payment method row visible.
        val args = arguments ?: savedInstanceState
        availablePaymentMethods =
            (args?.getParcelableArray(KEY_AVAILABLE_METHODS)?.toList() as? List<PaymentMethod2>) ?: emptyList()
    }

    override fun initViews() {
        with(getBinding()) {
            uiDecorator.styleTitle(titleTv)
            uiDecorator.styleContainer(paymentOptionsContainer)
            uiDecorator.styleBody(payWithCardTv)
            uiDecorator.styleBody(payWithGPayTv)
            uiDecorator.styleBody(payByBankTv)
            uiDecorator.styleBody(addPaymentMethodTv)
            uiDecorator.styleIcon(addPaymentMethodLogo)
            uiDecorator.styleDivider(cardDivider)
            uiDecorator.styleDivider(gPayAndPbbDivider)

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

            // This row reports onCancel, not a selection, before closing.
            addPaymentMethodContainer.setOnClickListener {
                cancel()
            }
        }
    }

    private fun showSavedCard() {
        // With no saved card the function returns early, and the card row keeps the text and icon
        // from its layout.
        val savedCard = storageHelper.getPaymentCard()
            ?: return

        val iconRes = checkoutHelper.paymentIconRes(PaymentMethod2.CARD, savedCard)
        val paymentLabel = checkoutHelper.paymentLabel(PaymentMethod2.CARD, resources, savedCard)
        with(getBinding()) {
            payWithCardTv.text = paymentLabel
            payWithCardLogo.setImageResource(iconRes)
        }
    }

    /**
     * The card row and the add payment method row are never shown together. Example: with methods
     * [GPAY], the GPay and add payment method rows show, the card and pay by bank rows hide,
     * cardDivider shows and gPayAndPbbDivider hides.
     */
    private fun updateMethodVisibility() {
        with(getBinding()) {
            if (availablePaymentMethods.contains(PaymentMethod2.CARD)) {
                payWithCardContainer.setVisible(true)
                addPaymentMethodContainer.setVisible(false)
            } else {
                payWithCardContainer.setVisible(false)
                addPaymentMethodContainer.setVisible(true)
            }

            payWithGPayContainer.setVisible(availablePaymentMethods.contains(PaymentMethod2.GPAY))
            payByBankContainer.setVisible(availablePaymentMethods.contains(PaymentMethod2.PAY_BY_BANK))

            // The dividers read the visibility set just above, so these lines must run after the
            // row toggles. The second divider appears only when both GPay and pay by bank are
            // shown.
            cardDivider.setVisible(payWithGPayContainer.isVisible() || payByBankContainer.isVisible())
            gPayAndPbbDivider.setVisible(payWithGPayContainer.isVisible() && payByBankContainer.isVisible())
        }

    }

    private fun cancel() {
        listener?.onCancel()
        dismissAllowingStateLoss()
    }

    /**
     * Notifies before dismissing; with no listener set, the dialog simply closes.
     */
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
                    putParcelableArray(KEY_AVAILABLE_METHODS, availablePaymentMethods.toTypedArray())
                }
            }
        }
    }
}
