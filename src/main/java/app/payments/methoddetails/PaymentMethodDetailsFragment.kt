/*
 * Shows the user's registered payment method as a card layout, a PayPal email or an empty state,
 * plus an auto top-up switch for prepay accounts. The fragment is its own TopUpView: setupViews
 * styles the views, sends the add and remove buttons to the presenter, and collects the
 * presenter's cardState flow so each emitted card is re-rendered. The presenter then calls the
 * contract methods below, which open dialogs through navigationCallback or set the switch.
 * Whenever code sets the switch, it first detaches checkedChangeListener, so only user taps reach
 * presenter.onAutoTopUpChanged.
 */
package app.payments.methoddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.Placeholder
import app.core.PrepayChecker
import app.core.TenantSettingsRepository
import app.databinding.RegisteredPaymentMethodBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.util2.CurrencyFormatter
import app.util2.KeyboardUtils
import com.dorvono.peppersdk.model.cards.Card
import com.theporter.app.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaymentMethodDetailsFragment :
    Hilt_TopUpBaseFragment<TopUpView, AbstractTopUpPresenter, RegisteredPaymentMethodBinding>(), TopUpView {

    @Inject
    lateinit var paymentModeManager: PrepayChecker

    @Inject
    lateinit var configDataManager: TenantSettingsRepository

    /**
     * Returning this makes the fragment itself the view the presenter calls back into.
     */
    override fun getViewContract() = this
    override fun getScreenName() = "fragViewRegisteredPaymentMethod"
    override fun getTitleKey() = getString(R.string.payment_method_screen_title)
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RegisteredPaymentMethodBinding = RegisteredPaymentMethodBinding::inflate

    // Forwards auto top-up switch changes to the presenter
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onAutoTopUpChanged(isChecked)
    }

    override fun setupViews() {
        binding.run {
            uiDecorator.applyCardStyle(cardLayout)
            uiDecorator.applyTextStyle(autoTopupText)
            uiDecorator.applySwitchStyle(autoTopupSwitch)
            uiDecorator.applyTextStyle(noMethodText)
            uiDecorator.applyCardStyle(paypalLayout)
            uiDecorator.applyTextStyle(paypalEmail)
            uiDecorator.applyButtonStyle(addPaymentMethod)
            uiDecorator.applyButtonStyle(removePaymentMethod)

            addPaymentMethod.setOnClickListener { presenter.onAddPaymentClick() }
            removePaymentMethod.setOnClickListener { presenter.onRemovePaymentClick() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed, so renderCard never runs against a destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.cardState.collect { card -> renderCard(card) }
            }
        }
    }

    /**
     * A null card shows the empty state and returns early, leaving the auto top-up views
     * untouched. A non-null card picks its layout by methodType: only the exact string "PAYPAL"
     * uses the PayPal layout, and any other value uses the card layout.
     */
    private fun renderCard(card: Card?) {
        binding.let { v ->
            if (card == null) {
                v.registeredPaymentMethodContainer.visibility = View.GONE
                v.noPaymentMethodContainer.visibility = View.VISIBLE
                return
            }
            v.registeredPaymentMethodContainer.visibility = View.VISIBLE
            v.noPaymentMethodContainer.visibility = View.GONE

            if (card.methodType == "PAYPAL") showPaypalDetails(card) else showCardDetails(card)

            // Auto top-up section, shown only for prepay accounts
            if (paymentModeManager.isPrepay) {
                // The default top-up amount is converted to Double and formatted once, and the
                // same text fills both placeholders of the label.
                val topUpAmount = CurrencyFormatter.formatRegionCurrency(resources, configDataManager.topUpAmountDefault.toDouble())
                v.autoTopupText.text = resources.getString(
                    R.string.auto_topup_label,
                    Placeholder.Companion().amount(topUpAmount),
                    Placeholder.Companion().secondaryAmount(topUpAmount),
                )
                // Setting isChecked with the listener attached would fire onAutoTopUpChanged as if
                // the user had toggled the switch, so the listener is removed first and put back
                // afterwards.
                v.autoTopupSwitch.setOnCheckedChangeListener(null)
                v.autoTopupSwitch.isChecked = card.autoTopUp.enabled
                v.autoTopupSwitch.setOnCheckedChangeListener(checkedChangeListener)
            } else {
                // Accounts that are not prepay get neither the switch nor its label.
                v.autoTopupSwitch.visibility = View.GONE
                v.autoTopupText.visibility = View.GONE
            }
        }
    }

    private fun showCardDetails(card: Card) {
        binding.cardLayout.visibility = View.VISIBLE
        binding.paypalLayout.visibility = View.GONE
        // The card view is bound with both the card and the user read from storageHelper.
        binding.cardLayout.bind(card, storageHelper.getUser())
    }

    private fun showPaypalDetails(card: Card) {
        binding.paypalLayout.visibility = View.VISIBLE
        binding.cardLayout.visibility = View.GONE
        binding.paypalEmail.text = card.email
    }

    /**
     * Also used by the timeout dialog's second button.
     */
    fun closeScreen() {
        navigationCallback.popBackStack()
    }

    // ── View contract ─────────────────────────────────────────────────────

    // Adding goes through the tenant's card obtainer; the card it saves becomes the presenter's card.
    override fun openAddPaymentMethod() {
        presenter.observePaymentMethod()
    }

    /**
     * A null or blank message falls back to the generic top-up error text. The !! is only reached
     * after the message has been checked as non-blank.
     */
    override fun showTopUpError(message: String?) {
        showErrorDialog(
            if (message.isNullOrBlank().not()) message!! else getString(R.string.dialog_top_up_error_text),
        )
    }

    override fun showToggleError(message: String?) {
        showErrorDialog(message)
    }

    override fun setAutoTopUpEnabled(enabled: Boolean) {
        // The binding is touched only while the fragment is added, because a presenter callback
        // can arrive after the view is gone.
        if (isAdded) binding.autoTopupSwitch.run {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun showLowBalanceWarning() {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_TOP_UP_NOW)
        // The dialog's second button starts an immediate top-up through the presenter.
        dialog.setButtonTwoListener { presenter.onTopUpNowClick() }
        navigationCallback.showCustomDialog(dialog)
    }

    override fun showTopUpSuccess(amount: Int) {
        // Formatting needs resources, so the call does nothing if the fragment is detached. The
        // Int amount is widened to Double, for example 5 becomes 5.0, before it is formatted with
        // cents.
        if (!isAdded) return
        val amountText = CurrencyFormatter.formatRegionCurrencyWithCents(resources, amount.toDouble())
        navigationCallback.showCustomDialog(
            CustomDialog.newInstance(
                DialogType.DIALOG_TOP_UP_SUCCESS,
                getString(R.string.dialog_top_up_success_text, Placeholder.Companion().amount(amountText)),
            ),
        )
    }

    override fun showTimeoutError() {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_TOP_UP_TIME_OUT)
        dialog.setButtonTwoListener { closeScreen() }
        navigationCallback.showCustomDialog(dialog)
    }

    /**
     * The first button asks the presenter to turn auto top-up on, and the second cancels the
     * request.
     */
    override fun showAutoTopUpConfirmation() {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_AUTO_TOPUP)
        dialog.setButtonOneListener { presenter.onAutoTopUpRequested() }
        dialog.setButtonTwoListener { presenter.onAutoTopUpCancelled() }
        navigationCallback.showCustomDialog(dialog)
    }

    /**
     * This dialog goes through childFragmentManager, not navigationCallback. Its confirm button
     * makes the same presenter call as the remove button.
     */
    fun showRemoveCardConfirmation() {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_REMOVE_CARD)
        dialog.setButtonOneListener { presenter.onRemovePaymentClick() }
        KeyboardUtils.showDialog(dialog, childFragmentManager)
    }

    override fun showCardError(message: String?) {
        // A non-blank message gets the specific card-error dialog. A null or blank one gets the
        // generic type, though the message is still passed along.
        val dialogType =
            if (message.isNullOrBlank().not()) DialogType.DIALOG_CARD_ERROR
            else DialogType.DIALOG_CARD_ERROR_GENERIC
        val dialog = CustomDialog.newInstance(dialogType, message)
        navigationCallback.showCustomDialog(dialog)
    }

    override fun showPaymentRemoveError(message: String?) {
        // The alert uses the screen title as its heading, and a null or blank message is replaced
        // by the abstract error string.
        navigationCallback.showAlert(
            getString(R.string.payment_method_screen_title),
            if (message.isNullOrBlank().not()) message!!
            else resources.getString(R.string.error_abstract),
        )
    }

    companion object {
        fun newInstance(closeFragmentAfterAdd: Boolean): PaymentMethodDetailsFragment {
            return PaymentMethodDetailsFragment().apply {
                // The flag is stored under "close_after_add" in a Bundle sized for that single
                // entry.
                arguments = Bundle(1).apply {
                    putBoolean("close_after_add", closeFragmentAfterAdd)
                }
            }
        }
    }
}
