/*
 * Shows a fragment where the user enters a table number or a check number to start an order at a
 * location in a given JalriDorMode. onCreate passes the location and mode from the arguments to
 * the presenter, then waits on presenter.observeErrors for a CheckoutAction, which it forwards
 * through startOrderResults before dismissing. setupViews sends each text change to the presenter
 * and subscribes to presenter streams. These streams drive the title and hints, the confirm
 * button's enabled state, and a combined loading-and-retrieval state that picks which fields are
 * shown and focused. The presenter calls back through the JalriDorView methods to show
 * confirmations, errors and the OTT start prompt.
 */
package app.jalridor

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout.model2.CheckoutAction
import app.config.Placeholder
import app.core.optional.FlipOnceDelegate
import app.core.optional.Optional
import app.core.optional.addTextChangeListener
import app.core.optional.hideViewKeyboard
import androidx.core.view.isVisible
import app.core.optional.setOnDoneListener
import app.core.optional.showViewKeyboard
import app.core.optional.subscribeObservableOnNext
import app.core.optional.subscribeSingleOnSuccessOrError
import app.databinding.StartOrderInputBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import androidx.core.os.bundleOf
import app.util2.KeyboardUtils
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.settings.JalriDorSettings.RetrievalBy
import com.theporter.app.R
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.MaybeSubject
import java.util.concurrent.TimeUnit

class StartOrderInputDialog :
    HiltFragment<JalriDorView, JalriDorPresenter, StartOrderInputBinding>(),
    JalriDorView {

    private val screenName = "StartOrderInputDialog"

    override fun getScreenName(): String = screenName

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> StartOrderInputBinding =
        StartOrderInputBinding::inflate

    override fun getViewContract(): StartOrderInputDialog = self

    private val self: StartOrderInputDialog = this

    /**
     * Holds the single result for observeStartOrderResult. It succeeds once with the presenter's
     * CheckoutAction, or completes empty in onDestroy if none arrived. A MaybeSubject ignores
     * onComplete after onSuccess, so observers get exactly one outcome.
     */
    private val startOrderResults = MaybeSubject.create<CheckoutAction>()

    /**
     * Read in updateLoadingState to tell the first loading-state update apart from later ones.
     */
    private val firstStateChange by FlipOnceDelegate(true)

    fun observeStartOrderResult(): Maybe<out CheckoutAction> = startOrderResults

    /**
     * A disabled button is dimmed to 0.6 alpha as well as made unclickable, so its look matches
     * its state.
     */
    private fun setConfirmButtonEnabled(enabled: Boolean) {
        binding.doneBtn.alpha = if (enabled) 1F else 0.6F
        binding.doneBtn.isEnabled = enabled
    }

    /**
     * The done button and the IME done action on both fields all route here, so each of them
     * notifies the presenter and closes the keyboard.
     */
    private fun hideKeyboard() {
        presenter.onBackPressed()
        binding.root.hideViewKeyboard()
    }

    override fun showConfirmation(
        message: String?,
        onConfirm: (() -> Unit)?
    ) {
        val dialog =
            CustomDialog.newInstance(
                DialogType.DIALOG_REST_ERROR,
                message
            )
        dialog.setButtonOneTextValue(getString(R.string.button_add_card_soft_add))
        // Only button one gets a listener, and it runs onConfirm through presenter.runWhenReady.
        // The cancel button gets only its text.
        dialog.setButtonOneListener {
             presenter.runWhenReady(onConfirm)
        }
        dialog.setButtonTwoTextValue(getString(R.string.button_cancel))
        KeyboardUtils.showDialog(
            dialog,
            childFragmentManager
        )
    }

    override fun setupViews() {
        uiDecorator.applyTitleStyle(binding.titleTv)
        uiDecorator.applyEditTextStyle(binding.tableNumberEt)
        uiDecorator.applyInputLayoutStyle(binding.tableNumberLayout)
        uiDecorator.applyEditTextStyle(binding.checkNumberEt)
        uiDecorator.applyInputLayoutStyle(binding.checkNumberLayout)
        uiDecorator.applyTextStyle(binding.inputLayoutsDividerTv)
        uiDecorator.applyButtonStyle(binding.doneBtn)
        binding.tableNumberEt.addTextChangeListener {
            presenter.startPayment(it)
            // Entering a table number clears the check field, which fires that field's listener
            // with empty text. The isNotEmpty guards on both sides stop the two fields from
            // clearing each other in a loop, so at most one field holds text.
            if (it.isNotEmpty()) {
                binding.checkNumberEt.text = null
            }
        }

        binding.checkNumberEt.addTextChangeListener {
            presenter.onStartError(it)
            if (it.isNotEmpty()) {
                binding.tableNumberEt.text = null
            }
        }
        with(binding.tableNumberEt) {
            setOnDoneListener { hideKeyboard() }
        }
        with(binding.checkNumberEt) {
            setOnDoneListener { hideKeyboard() }
        }
        binding.doneBtn.setOnClickListener {
            hideKeyboard()
        }

        addDisposable(
            presenter.observePaymentMode()
                .subscribeObservableOnNext { setOrderModeUi(it) }
        )

        // distinctUntilChanged keeps repeated equal values from re-applying the same button state.
        val isValid = presenter.observeEnabled().distinctUntilChanged()

        addDisposable(
            isValid.subscribeObservableOnNext {
                setConfirmButtonEnabled(it)
            }
        )

        // combineLatest emits only once both the busy and retrieval streams have produced a value.
        // startWith(false to null) gives an immediate first render. With retrievalBy null, that
        // render shows only the progress bar, hides every input and leaves the dialog cancelable.
        val loadingAndRetrieval = Observable.combineLatest(
            presenter.observeBusy().distinctUntilChanged().switchMap { delayLoading(it) },
            presenter.observeRetrievalSettings(),
            BiFunction<Boolean, Optional<RetrievalBy>, Pair<Boolean, RetrievalBy?>> { loading, retrievalBy ->
                combineState(loading, retrievalBy)
            }
        ).startWith(false to null)
        addDisposable(
            loadingAndRetrieval.subscribeObservableOnNext {
                updateLoadingState(it.first, it.second)
            }
        )
    }

    override fun showMessageWithTitle(message: String, menuUrl: String) {
        val dialog =
            CustomDialog.newInstance(
                DialogType.DIALOG_REST_ERROR,
                message
            )
        dialog.setButtonTwoTextValue(getString(R.string.start_order_view_menu_btn))
        dialog.setButtonTwoListener {
            navigationCallback.openBrowserUrl(menuUrl, null)
        }
        KeyboardUtils.showDialog(
            dialog,
            childFragmentManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The location and mode come only from newInstance's arguments. If either is missing, the
        // presenter is never set up and the dialog closes at once.
        val location = arguments?.getSerializable(ARG_LOCATION) as? Location
        val orderMode = arguments?.getParcelable<JalriDorMode>(ARG_ORDER_MODE)
        if (location != null && orderMode != null) {
            presenter.selectMode(orderMode, location)
            presenter.onInit()
            addDisposable(
                presenter.observeErrors()
                    .subscribeSingleOnSuccessOrError(
                        {
                            // The result is published before dismissing, so onDestroy's onComplete
                            // comes after it and is ignored.
                            startOrderResults.onSuccess(it)
                            dismissAllowingStateLoss()
                        }, {
                            it.printStackTrace()
                        }
                    )
            )
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        startOrderResults.onComplete()
        super.onDestroy()
    }

    override fun checkPermission(locationName: String): Single<Boolean> {
        // The dialog opens when the Single is subscribed, and the user's button choice becomes its
        // value. observeOn moves the downstream handling to the main thread.
        return Single.create<Boolean> {
            showOttConfirmDialog(locationName, it)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun showOttConfirmDialog(
        locationName: String,
        emitter: SingleEmitter<Boolean>
    ) {
        val dialog =
            CustomDialog.newInstance(
                DialogType.DIALOG_CONFIRM_OTT_START,
                getString(
                    R.string.dialog_confirm_start_ott_body,
                    Placeholder.Companion().location(locationName)
                )
            )
        dialog.setButtonOneListener { emitter.onSuccess(true) }
        dialog.setButtonTwoListener { emitter.onSuccess(false) }
        // Disposing the subscription before a choice is made removes the dialog if it is still
        // attached.
        emitter.setCancellable {
            if (dialog.isAdded) {
                dialog.dismiss()
            }
        }
        // The dialog is made non-cancelable, so the Single can only end through one of the two
        // buttons or through disposal.
        dialog.isCancelable = false
        KeyboardUtils.showDialog(dialog, childFragmentManager)
    }

    private fun setOrderModeUi(orderMode: JalriDorMode) {
        when (orderMode) {
            JalriDorMode.OTT -> {
                binding.titleTv.setText(R.string.start_order_title)
                binding.tableNumberLayout.hint = getString(R.string.start_ott_manual_table_number_hint)
                binding.checkNumberLayout.hint = null
                binding.doneBtn.setText(R.string.start_ott_confirm_btn)
            }
            JalriDorMode.PAT -> {
                binding.titleTv.setText(R.string.start_pat_title)
                binding.tableNumberLayout.hint = getString(R.string.start_pat_manual_table_number_hint)
                binding.checkNumberLayout.hint = getString(R.string.start_pat_manual_check_number_hint)
                binding.doneBtn.setText(R.string.start_pat_confirm_btn)
            }
            else -> Unit
        }
    }

    private fun updateLoadingState(loading: Boolean, retrievalBy: RetrievalBy?) {
        // The first state change is shown without animation; later ones are animated
        // and focus an empty field once the transition has settled.
        val isFirstStateChange = firstStateChange
        val focusField: Boolean
        if (!isFirstStateChange) {
            // Transitions run on the parent of this fragment's view. A running transition is ended
            // first so the new one starts from settled bounds.
            TransitionManager.endTransitions(view?.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(
                view?.parent as ViewGroup,
                AutoTransition().setDuration(200)
            )
            if (!loading) {
                // The focus is posted 300 ms later, after the 200 ms transition has finished, so
                // focusing does not fight the animation. focusField is then false to avoid
                // focusing twice.
                binding.root.postDelayed(
                    {
                        focusEmptyField()
                    },
                    300
                )
            }
            focusField = false
        } else {
            focusField = !loading
        }
        // The progress bar stays visible until the retrieval setting is known, even when not
        // loading. For example, TABLE shows only the table field, CHECK shows only the check
        // field, and BOTH shows both fields plus the divider.
        binding.progressBar.isVisible = loading || retrievalBy == null
        binding.contentContainer.isVisible = !loading && retrievalBy != null
        binding.tableNumberLayout.isVisible =
            retrievalBy == RetrievalBy.TABLE || retrievalBy == RetrievalBy.BOTH
        binding.checkNumberLayout.isVisible =
            retrievalBy == RetrievalBy.CHECK || retrievalBy == RetrievalBy.BOTH
        binding.inputLayoutsDividerTv.isVisible = retrievalBy == RetrievalBy.BOTH
        // The dialog cannot be dismissed while the presenter is busy.
        isCancelable = !loading

        if (focusField) {
            focusEmptyField()
        }
    }

    override fun showPATStartError(message: String?, withCloseButton: Boolean) {
        KeyboardUtils.showErrorDialog(
            message ?: getString(R.string.error_abstract),
            childFragmentManager,
            if (withCloseButton) View.OnClickListener {
                dismissAllowingStateLoss()
            } else null
        )
    }

    override fun showError(message: String?) {
        showMessage(message ?: getString(R.string.error_abstract))
    }

    private fun focusEmptyField() {
        // The guard is needed because this can run from a delayed post after the fragment has been
        // detached.
        if (!isAdded) return

        // A field is focused only when exactly one input is visible. With BOTH, or with the
        // content hidden, nothing is focused and no keyboard is shown.
        if (binding.contentContainer.isVisible &&
            binding.tableNumberLayout.isVisible &&
            !binding.checkNumberLayout.isVisible
        ) {
            binding.tableNumberEt.requestFocus()
            binding.tableNumberEt.showViewKeyboard()
        } else if (binding.contentContainer.isVisible &&
            binding.checkNumberLayout.isVisible &&
            !binding.tableNumberLayout.isVisible
        ) {
            binding.checkNumberEt.requestFocus()
            binding.checkNumberEt.showViewKeyboard()
        }
    }

    companion object {
        private const val ARG_LOCATION = "location"
        private const val ARG_ORDER_MODE = "orderMode"

        fun newInstance(location: Location, orderMode: JalriDorMode): StartOrderInputDialog {
            return StartOrderInputDialog().apply {
                arguments = bundleOf(
                    ARG_LOCATION to location,
                    ARG_ORDER_MODE to orderMode
                )
            }
        }

        // Loading starts immediately but only ends after a short delay.
        private fun delayLoading(big: Boolean): Observable<Boolean> {
            // switchMap drops a pending timer when a newer busy value arrives. For example, busy
            // goes true, then false, then true again within 400 ms. The false value never reaches
            // the UI, so the spinner does not flicker. A lone false still takes effect 400 ms
            // after it arrives.
            return if (big) {
                Observable.just(big)
            } else {
                Observable.timer(400, TimeUnit.MILLISECONDS)
                    .map { big }
            }
        }

        private fun combineState(
            loading: Boolean,
            retrievalBy: Optional<RetrievalBy>
        ): Pair<Boolean, RetrievalBy?> {
            // An empty Optional maps to a null RetrievalBy, which updateLoadingState treats as not
            // yet known.
            return loading to retrievalBy.value
        }
    }
}
