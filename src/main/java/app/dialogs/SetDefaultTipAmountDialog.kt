/*
 * Shows a number picker of tip amounts and passes the chosen Tip to a listener when the set button
 * is tapped. The Tip list is built lazily from the TipManager amounts with its default scheme, and
 * picker indices map one to one onto that list. The picker starts at the tip matching TipManager's
 * selected amount, or at its default index when none matches.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.TenantSettingsRepository
import app.core.TipManager
import app.databinding.TipAmountDialogBinding
import com.dorvono.peppersdk.model.users.Tip
import javax.inject.Inject

class SetDefaultTipAmountDialog : BaseHiltBindingScreenFragment<TipAmountDialogBinding>() {

    @Inject
    lateinit var helper: TenantSettingsRepository

    @Inject
    lateinit var tipManager: TipManager

    private var tipSelectedListener: ((Tip) -> Unit)? = null

    override fun getScreenName() = "SetDefaultTipAmountDialog"

    override fun isFullWidth() = true

    /**
     * Built on first access from the injected TipManager. The same list backs the displayed
     * labels, the starting index and confirmSelection.
     */
    private val tips: Lazy<List<Tip>> = lazy { createTips() }

    override fun setupViews() {
        with(binding) {
            uiDecorator.styleTitle(titleTv)
            uiDecorator.stylePrimaryButton(setButton)

            amountPicker.minValue = 0
            amountPicker.maxValue = tips.value.size - 1
            amountPicker.displayedValues = tips.value.map { tipManager.formatTipText(it) }.toTypedArray()
            setButton.setOnClickListener {
                confirmSelection()

            }

            // Example: amounts [10, 15, 20] with a selected amount of 15 give index 1. A selected
            // amount not in the list gives -1, which is replaced by defaultTipIndex.
            val selectedIndex: Int =
                tips
                    .value
                    .indexOfFirst { it.amount == tipManager.selectedTipAmount }
                    .takeIf { it != -1 }
                    ?: tipManager.defaultTipIndex

            amountPicker.value = selectedIndex

            uiDecorator.styleNumberPicker(amountPicker)
        }
    }

    private fun createTips(): List<Tip> {
        val amounts = tipManager.tipAmounts
        val scheme = tipManager.defaultTipScheme
        return amounts
            .map { tip ->
                Tip(scheme, tip.toDouble())
            }
    }

    private fun confirmSelection() {
        // The picker value is an index into tips, kept in range by the min and max set from the
        // list size.
        tipSelectedListener?.invoke(tips.value[binding.amountPicker.value])
        dismissAllowingStateLoss()
    }

    /**
     * The listener is held only in this field, not in the arguments.
     */
    fun setTipSelectedListener(tipSelectedListener: (Tip) -> Unit) {
        this.tipSelectedListener = tipSelectedListener
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> TipAmountDialogBinding = TipAmountDialogBinding::inflate


    companion object Factory {
        fun create(): SetDefaultTipAmountDialog {
            return SetDefaultTipAmountDialog()
        }
    }
}
