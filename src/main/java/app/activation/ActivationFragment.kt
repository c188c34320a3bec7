/*
 * Screen where the user enters the activation code sent to their credential. setupViews fills the
 * description with the formatted credential label, styles the views and routes both the continue
 * button and the keyboard's done action to presenter.activate. On API 26 and later, autofill is
 * enabled two seconds after setup with an SMS or email code hint chosen by credential type.
 */
package app.activation

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.optional.setOnDoneListener
import app.databinding.ActivationBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.format.TextFormatter
import app.util2.CredentialValidator
import app.util2.CredentialValidator.CredentialType
import app.util2.KeyboardUtils
import com.theporter.app.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivationFragment : ActivationBaseFragment<ActivationView, ActivationPresenterBase, ActivationBinding>(), ActivationView {

    private val self = this
    private val fragmentTag: String = "fragActivation"
    private val screenTitle: String by lazy { getString(R.string.activation_screen_title) }

    @Inject
    lateinit var credentialUtils: CredentialValidator

    override fun getScreenName(): String = fragmentTag

    override fun getTitleKey(): String = screenTitle

    override fun getViewContract(): ActivationFragment = self

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ) -> ActivationBinding = ActivationBinding::inflate

    override fun setupViews() {
        val view = binding

        // The formatted credential label is the format argument of the activation_code_sent
        // string.
        val titleText = getString(
            R.string.activation_code_sent,
            TextFormatter.formatCredential(credentialUtils.credentialLabel)
        )
        view.authDescription.setText(titleText)

        uiDecorator.applyTextStyle(view.authDescription)
        uiDecorator.applyBackgroundStyle(view.contentLayout)
        uiDecorator.applyEditTextStyle(view.activationCode)
        uiDecorator.applyButtonStyle(view.continueButton)

        view.continueButton.setOnClickListener { submitActivationCode() }

        view.activationCode.setOnDoneListener { submitActivationCode() }

        setUpAutofillAfterDelay()
    }

    override fun showInvalidCode() {
        val invalidCodeDialog = CustomDialog.newInstance(
            DialogType.DIALOG_REST_ERROR,
            getString(R.string.dialog_activation_code_empty)
        )
        KeyboardUtils.showDialog(invalidCodeDialog, childFragmentManager)
    }

    // Autofill is enabled only after a short delay, with a hint matching where the code was sent.
    private fun setUpAutofillAfterDelay() {
        // importantForAutofill and setAutofillHints exist only from API 26, so older devices skip
        // this setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs in the fragment's lifecycleScope, so the pending delay is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                delay(2000L)
                binding.root.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                // The when is exhaustive over CredentialType, so a new type will not compile until
                // it gets a hint; BOTH uses the SMS hint.
                binding.activationCode.setAutofillHints(when (credentialUtils.credentialType) {
                    CredentialType.BOTH, CredentialType.PHONE -> "smsOTPCode"
                    CredentialType.EMAIL -> "emailOTPCode"
                })
            }
        }
    }

    private fun submitActivationCode() {
        // A null field text is passed on as an empty string, so the presenter always receives a
        // non-null value.
        presenter.activate(binding.activationCode.text?.toString() ?: "")
    }

    companion object {
        fun create() = ActivationFragment()
    }
}
