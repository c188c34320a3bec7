/*
 * Shows the details of one Action passed in the fragment arguments. onCreate hands that Action to
 * the presenter, and setupViews styles the views and subscribes to the presenter's streams, with
 * each subscription registered through addDisposable. The action stream sets the text, the screen
 * title and the address banner. Combined with orderCompleted, it chooses between a plain action
 * layout and a purchase breakdown with tax, tip and subtotal rows. Build the fragment through
 * newInstance so that the "action" argument exists.
 */
package app.receipt

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.service.ActionItemMapper
import app.core.TenantSettingsRepository
import app.core.optional.Optional
import app.core.optional.setVisible
import app.core.optional.subscribeObservableOnNext
import app.core.optional.subscribeObservableOnNextOrError
import app.core.optional.toOptionalValue
import app.databinding.FragmentHistoryItemDetailsBinding
import app.util2.CurrencyFormatter
import app.util2.LocationHelper
import app.util2.load
import bundles.BundleBuilder
import com.dorvono.peppersdk.model.events.Action
import com.theporter.app.R
import graphics.ColorMath
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ActionDetailsFragment :
    HiltBaseFragment<ReceiptView, ReceiptPresenterBase, FragmentHistoryItemDetailsBinding>(), ReceiptView {

    override fun getScreenName(): String = "fragActionDetails"
    /**
     * Holds a single space until the action stream sets the uppercase title, and getTitleKey
     * returns it.
     */
    var actionTitle = " "

    @Inject
    lateinit var configDataManager: TenantSettingsRepository

    override fun getTitleKey(): String = actionTitle

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHistoryItemDetailsBinding {
      return FragmentHistoryItemDetailsBinding::inflate
    }

    override fun getViewContract(): ReceiptView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the cast fails if "action"
        // is missing or holds no Action.
        presenter.publishAction(requireArguments().getSerializable("action") as Action)
    }

    override fun showEmail(subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // The subject and body travel as share extras, and the chooser lets the user pick which
        // app sends them.
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(intent, "Email:"))
    }

    override fun setupViews() {
        binding.locationBannerContainer.addressText.setTextColor(uiDecorator.theme().primaryTextColor())
        binding.locationBannerContainer.distanceText.setTextColor(uiDecorator.theme().primaryTextColor())
        // An alpha of 178 out of 255 gives the accent colour about 70% opacity behind the banner
        // text.
        binding.locationBannerContainer.backgroundView.backgroundTintList = ColorStateList.valueOf(ColorMath.applyAlpha(uiDecorator.theme().accentColor(), 178))
        uiDecorator.styleDivider(binding.divider)
        uiDecorator.stylePrimaryButton(binding.emailButton)
        uiDecorator.styleText(binding.actionImage)
        uiDecorator.styleText(binding.dateText)
        uiDecorator.styleText(binding.details)
        uiDecorator.styleText(binding.subtotal)
        uiDecorator.styleText(binding.vat)
        uiDecorator.styleText(binding.tip)
        uiDecorator.styleText(binding.total)
        uiDecorator.styleText(binding.fromBalance)

        addDisposable(presenter.emailVisible().subscribeObservableOnNext { binding.emailButton.setVisible(it) })
        addDisposable(presenter.dateLabel().subscribeObservableOnNext { binding.dateText.text = it })
        addDisposable(presenter.actionSubject().subscribeObservableOnNext {
            binding.actionImage.setText(presenter.titleRes())
            binding.details.text = presenter.detailsText()
            // The title is rebuilt on each action emission, and notifyHostOfScreen then lets the
            // host read the new value from getTitleKey.
            actionTitle = resourceManager.getString(ActionItemMapper.getActionTitleRes(it)).uppercase()
            notifyHostOfScreen()
        })
        // The banner shows the location's address, or the action's location name when no address is known
        addDisposable(Observable.combineLatest(
            presenter.locationStream()
                .map<Optional<String>> { it.value?.address?.fullAddress.toOptionalValue() }
                .doOnError {
                    // A location error shows a dialog, and onErrorReturn then turns it into an
                    // empty Optional. The banner keeps updating and falls back to the action's
                    // locationName, so a failed lookup still shows the name from the action.
                    val error = it.message ?: resourceManager.getString(R.string.error_abstract)
                    showErrorDialog(error)
                }
                .onErrorReturn { Optional.empty() },
            presenter.actionSubject(),
            BiFunction { locationOptional: Optional<String>, action: Action -> (locationOptional.value ?: action.locationName).toOptionalValue() }
        ).subscribeObservableOnNextOrError(
            { binding.locationBannerContainer.addressText.text = it.value },
            {
                // This handles errors from the combined stream itself, such as a failing
                // actionSubject, because location errors were already replaced above.
                val error = it.message ?: resourceManager.getString(R.string.error_abstract)
                showErrorDialog(error)
            }
        ))
        // combineLatest emits only once both streams have emitted, and it re-runs the layout
        // choice whenever either one changes.
        addDisposable(Observable.combineLatest(
            presenter.actionSubject(), presenter.orderCompleted()
        ) { action: Action, isOrder: Boolean -> action to isOrder }
            .subscribeObservableOnNext {
                val action = it.first
                if (it.second) {
                    showOrderBreakdown(action)
                } else {
                    showActionLayout()
                }
            })
        binding.emailButton.setOnClickListener { presenter.sendReceiptEmail() }
    }

    private fun showActionLayout() {
        binding.locationBannerContainer.root.setVisible(false)
        binding.actionImage.setVisible(true)
        binding.details.setVisible(true)
        binding.purchaseBreakdown.setVisible(false)
    }

    private fun showOrderBreakdown(action: Action) {
        binding.locationBannerContainer.root.setVisible(true)
        binding.actionImage.setVisible(false)
        binding.details.setVisible(false)
        binding.purchaseBreakdown.setVisible(true)
        binding.locationBannerContainer.imageView.load(LocationHelper.buildBannerUrl(action.tenantId, action.locationId))
        val amount = action.amount
        // When display metadata is missing, tax and tip count as zero, so the subtotal equals the
        // amount.
        val totalTaxes = action.actionDisplayMetadata?.totalTax ?: 0.00
        val tipAmount = action.actionDisplayMetadata?.tipAmount ?: 0.00
        binding.total.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, amount)
        binding.vat.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, totalTaxes)
        // The from-balance row shows the same amount as the total.
        binding.fromBalance.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, amount)
        // The tip is split out only when tipping is enabled and the tip is positive. For example,
        // amount 12.00, tax 1.00 and tip 2.00 give a subtotal of 9.00. With tipping off, the same
        // action shows a subtotal of 11.00, with the tip left inside it.
        if (configDataManager.isTippingAvailable() && tipAmount > 0) {
            binding.tippingRow.setVisible(true)
            binding.tip.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, tipAmount)
            binding.subtotal.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, amount - totalTaxes - tipAmount)
        } else {
            binding.tippingRow.setVisible(false)
            binding.subtotal.text = CurrencyFormatter.formatRegionCurrencyWithCents(resources, amount - totalTaxes)
        }
    }

    companion object {
        /**
         * Stores the action under the same "action" key that onCreate reads back.
         */
        fun newInstance(action: Action): ActionDetailsFragment {
            return ActionDetailsFragment().apply {
                arguments = BundleBuilder.build("action" to action)
            }
        }
    }

}
