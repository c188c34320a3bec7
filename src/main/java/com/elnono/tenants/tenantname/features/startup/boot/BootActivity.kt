/*
 * Boot screen that runs the startup presenter's initialization and then sends the user on to the
 * welcome or main screen. onCreate either starts a load through reload, which calls
 * presenter.onInit, or, when the launching intent carries a restart_reason, shows a dialog whose
 * first button does that reload. When the presenter reports a failure, showError swaps the loading
 * layout for retry and continue controls. The restartOnResume flag links the delete-account dialog
 * to onResume, so the app boots again after the user comes back from the browser.
 */
package com.elnono.tenants.tenantname.features.startup.boot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base3.BasePresenterFragment
import com.elnono.tenants.tenantname.databinding.ActivityBootBinding
import app.dialogs.UpdateDialogFragment
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.menu.product.Result
import app.startup.BaseBootActivity
import app.startup.StartupPresenter
import app.startup.StartupView
import app.util2.KeyboardUtils
import com.elnono.tenants.tenantname.data.model.NoInternetException
import com.elnono.tenants.tenantname.data.model.ServerConnectionException
import com.dorvono.peppersdk.model.error.PepperError
import com.theporter.app.R
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding

class BootActivity : BaseBootActivity<StartupView, StartupPresenter, ActivityBootBinding>(), StartupView {

    private val titleRes = 0
    /**
     * Set only by the delete-account dialog's second button and cleared by reload, so onResume
     * reloads at most once per browser visit.
     */
    private var restartOnResume = false
    private val self = this
    private val tag = "BootActivity"

    override fun getBindingInflater(): (LayoutInflater) -> ViewBinding = ActivityBootBinding::inflate

    override fun getScreenName() = tag

    override fun getLayoutRes() = titleRes

    fun attachPresenter(fragment: BasePresenterFragment<*, *, *>) = Unit

    fun onLoadFinished() = Unit

    override fun showUpdateDialog(optional: Boolean) {
        // launchWhenResumed holds the fragment transaction until the activity is resumed. The
        // dialog receives the negated flag, and its callback restarts the boot through
        // presenter.startBoot.
        lifecycleScope.launchWhenResumed {
            UpdateDialogFragment.COMPANION
                .newInstance(optional.not()) { presenter.startBoot() }
                .show(supportFragmentManager, "VersionUpdateDialog")
        }
    }

    override fun openWelcome() {
        navigationCallback.startWelcomeActivity(intent.extras)
    }

    override fun createView() = self

    /**
     * canContinue only controls the continue button. The message is chosen by exception type: a
     * PepperError with a null message falls back to the generic loading error text, as does any
     * unmatched or null throwable.
     */
    override fun showError(canContinue: Boolean, throwable: Throwable?) {
        updateViewVisibility(show = true, showContinue = canContinue)

        when (throwable) {
            is NoInternetException -> showMessage(getString(R.string.dialog_no_network_text))
            is ServerConnectionException -> showMessage(getString(R.string.dialog_no_server_connection_text))
            is PepperError -> showMessage(throwable.message ?: getString(R.string.error_loading_filed))
            else -> showMessage(getString(R.string.error_loading_filed))
        }
    }

    override fun initViews() {
        with(getBinding()) {
            uiDecorator.applyButtonStyle(retryButton)
            uiDecorator.applySecondaryButtonStyle(continueButton)
            uiDecorator.applyBackgroundStyle(contentLayout)

            retryButton.setOnClickListener { onRetry() }
            continueButton.setOnClickListener { continueBoot() }
        }
    }

    /**
     * Puts the screen back into its loading state before starting a new load.
     */
    private fun onRetry() {
        updateViewVisibility(show = false, showContinue = false)
        reload()
    }

    /**
     * Leaves the error screen for the main activity with the same extras that openLanding passes.
     */
    private fun continueBoot() {
        navigationCallback.startMainActivity(intent.extras)
    }

    override fun openLanding() {
        navigationCallback.startMainActivity(intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is removed before it is handled, so if the activity is recreated with this
        // same intent, onCreate reloads instead of showing the dialog again.
        val restartReason = intent.getParcelableExtra<Result>("restart_reason")
        if (restartReason == null) {
            reload()
        } else {
            intent.removeExtra("restart_reason")
            handleRestartReason(restartReason)
        }
    }

    override fun onResume() {
        super.onResume()
        if (restartOnResume) {
            reload()
        }
    }

    private fun handleRestartReason(reason: Result) {
        // Done opens the delete-account dialog and Failure opens the REST error dialog. Any other
        // Result shows nothing and does not call reload here.
        if (reason == Result.Done.INSTANCE) {
            showDeleteAccountDialog(::reload)
        } else if (reason is Result.Failure) {
            showRestErrorDialog(reason.message, ::reload)
        }
    }

    private fun updateViewVisibility(show: Boolean, showContinue: Boolean) {
        with(getBinding()) {
            // Animates the visibility changes below. INVISIBLE keeps each view's space, so the
            // layout does not jump. For example, show=true with showContinue=false makes retry and
            // content visible and hides continue and loading.
            TransitionManager.beginDelayedTransition(container)
            retryButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
            continueButton.visibility = if (show && showContinue) View.VISIBLE else View.INVISIBLE
            contentLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
            loadingLayout.visibility = if (show.not()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showRestErrorDialog(
        message: String,
        onDialogButtonOneClicked: () -> Unit
    ) {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_REST_ERROR, message)
        dialog.setButtonOneListener { onDialogButtonOneClicked() }
        showDialog(dialog)
    }

    private fun showDeleteAccountDialog(onDialogButtonOneClicked: () -> Unit) {
        val dialog = CustomDialog.newInstance(DialogType.DIALOG_DELETE_USER_ACCOUNT_SUCCESS)
        // Not cancelable, so the user has to leave through one of its buttons.
        dialog.isCancelable = false
        dialog.setButtonOneListener { onDialogButtonOneClicked() }

        val buttonText = getString(R.string.account_delete_success_alert_loyalty_btn)
        val url = getString(R.string.account_delete_success_alert_loyalty_url)
        // The optional loyalty button is added only when both the label and the URL resources are
        // non-blank.
        if (buttonText.isNotBlank() && url.isNotBlank()) {
            dialog.setButtonTwoTextValue(buttonText)
            dialog.setButtonTwoListener { view ->
                navigationCallback.openUrlInBrowser(url, null)
                // Boot again once the user returns from the loyalty page
                restartOnResume = true
            }
        }

        KeyboardUtils.showDialog(dialog, supportFragmentManager)
    }

    private fun reload() {
        // The flag is cleared first, so the next onResume does not trigger a second init.
        restartOnResume = false
        presenter.onInit()
    }
}
