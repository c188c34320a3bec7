/*
 * Runs the sign-up confirmation form for a Google sign-in: it styles the birthday, referral and
 * marketing-consent cards and forwards each input to the presenter. The presenter drives the UI
 * back through flows. The can-submit flow toggles the submit button and its helper, two flags show
 * or hide the date and referral cards, and the chosen date is written into the birthday field.
 * handleBack shows a dialog and reports the back press as handled. The action bar's up arrow is
 * hidden from onStart until onStop.
 */
package app.auth.google_sso_conf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.theporter.app.R
import app.config.Placeholder
import app.core.GdprTextFormatter
import app.core.TenantSettingsRepository
import app.core.optional.SelectedDay
import app.core.optional.addTextChangeListener
import app.core.optional.animateScale
import app.core.optional.isVisible
import app.core.optional.setVisible
import app.databinding.GoogleSignUpFormFragmentBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.navigation.BackHandler
import app.util2.DateFormatter.formatDateWithSuffix
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

internal class GoogleSignUpConfirmationFragment :
    DeliveryBaseFragment<DeliveryView, DeliveryPresenter, GoogleSignUpFormFragmentBinding>(),
    DeliveryView,
    BackHandler {
    /**
     * Must be assigned before setupViews runs, since that method reads appDisplayName; an unset
     * lateinit throws UninitializedPropertyAccessException there.
     */
    lateinit var configDataManager: TenantSettingsRepository

    lateinit var dataManager: GdprTextFormatter

    /**
     * Also serves as the screen name returned by getScreenName.
     */
    private val tag = "GoogleSignInDialog"

    /**
     * Resolved on the first getTitleKey call and cached afterwards, so resourceManager is not
     * touched while the fragment is being constructed.
     */
    private val title: Lazy<String> = lazy {
        resourceManager.getString(R.string.sign_up_screen_title)
    }

    override fun getViewContract(): GoogleSignUpConfirmationFragment = this

    override fun getScreenName(): String = tag

    override fun getTitleKey(): String = title.value

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> GoogleSignUpFormFragmentBinding =
        GoogleSignUpFormFragmentBinding::inflate

    /**
     * Passes the hosting activity's intent extras to startBootActivity; if the fragment has no
     * activity, or the intent has no extras, null is passed.
     */
    override fun showLoader() {
        navigationCallback.startBootActivity(activity?.intent?.extras)
    }

    override fun showError(error: String) {
        showErrorDialog(error)
    }

    override fun setupViews() {
        // Captured once into a local so every listener and collector below uses this same binding
        // instance.
        val binding = this.binding

        uiDecorator.applyCardStyle(binding.datePickerContainer)
        uiDecorator.applyTitleStyle(binding.datePickerInc.datePickerTitleTv)
        uiDecorator.applyTextStyle(binding.datePickerInc.datePickerBodyTv)
        uiDecorator.applyInputLayoutStyle(binding.datePickerInc.birthdayEtLay)
        uiDecorator.applyEditTextStyle(binding.datePickerInc.birthdayEt)

        uiDecorator.applyCardStyle(binding.referralContainer)
        uiDecorator.applyTitleStyle(binding.referralTitleTv)
        uiDecorator.applyInputLayoutStyle(binding.referralEtLay)
        uiDecorator.applyEditTextStyle(binding.referralEt)

        uiDecorator.applyCardStyle(binding.gdprContainer)
        uiDecorator.applyTextStyle(binding.incGdprLayout.termsText)
        uiDecorator.applyTextStyle(binding.incGdprLayout.gdprBody)
        uiDecorator.applySwitchStyle(binding.incGdprLayout.gdprReceiveMarketing)
        uiDecorator.applyButtonStyle(binding.submitBtn)
        // Of the GDPR controls, the use-data switch and the terms text are hidden, so the
        // marketing switch and the body text are the only ones shown.
        binding.incGdprLayout.gdprUseData.setVisible(false)
        // The body string is formatted with the tenant's display name, passed through Placeholder.
        binding.incGdprLayout.gdprBody.text =
            getString(R.string.gdpr_body, Placeholder.Companion().applicationName(configDataManager.appDisplayName))

        binding.incGdprLayout.termsText.setVisible(false)

        // Every edit pushes the full current text, so the presenter always holds the latest
        // referral code, including an empty one.
        binding.referralEt.addTextChangeListener { presenter.setReferralCode(it) }

        // The GDPR switch state feeds setAgreedToMarketing directly.
        binding.incGdprLayout.gdprReceiveMarketing.setOnCheckedChangeListener { _, b ->
            presenter.setAgreedToMarketing(b)
        }

        binding.datePickerInc.birthdayEt.setOnClickListener {
            showDatePicker()
        }

        binding.submitBtn.setOnClickListener {
            presenter.submit()
        }

        // submitHelper is visible exactly when the button is disabled (see the can-submit
        // collector), so a tap while the form is incomplete lands here.
        binding.submitHelper.setOnClickListener {
            onSubmitHelperClicked()
        }

        lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED and is cancelled when it
            // stops, so the binding is never read after the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.observeCanSubmit().collect {
                    binding.submitBtn.isEnabled = it
                    // Keeps the button and the helper mutually exclusive: one is active whenever
                    // the other is not.
                    binding.submitHelper.setVisible(!it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.observeAgeRequestEnabled().collect {
                    binding.datePickerContainer.setVisible(it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.observeReferralEnabled().collect {
                    binding.referralContainer.setVisible(it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null date clears the field, and a non-null date is shown through
                // formatDateWithSuffix.
                presenter.observeDate().collect {
                    binding.datePickerInc.birthdayEt.setText(
                        it?.let { date -> formatDateWithSuffix(date, false, resourceManager) })
                }
            }
        }
    }

    /**
     * Returning true marks the back press as consumed, so the screen stays open and only the
     * dialog appears.
     */
    override fun handleBack(): Boolean {
        showOrQueueDialog(
            CustomDialog.newInstanceWithTitle(
                DialogType.DIALOG_ERROR,
                resourceManager.getString(R.string.sign_up_screen_title),
                resourceManager.getString(R.string.dialog_google_sign_up_go_back_error),
            ),
        )
        return true
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which restores the arrow, so other screens are not left without it.
        getHostActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        getHostActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showDatePicker() {
        // setEnd at the current time stops calendar navigation at the current month; which days
        // can be picked is left to the validator.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setValidator(SelectedDay.Companion().today())
                .setEnd(Calendar.getInstance().timeInMillis)

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.birthday_hint)
            .setCalendarConstraints(constraintsBuilder.build())
            .setTheme(R.style.CalendarDialog)
            .build()

        // The selection arrives as epoch milliseconds, which are wrapped in a Date before the
        // presenter stores it; the field then updates through observeDate.
        datePicker.addOnPositiveButtonClickListener {
            presenter.setDate(Date().apply { time = it })
        }

        // Shown on the parent fragment manager under the tag "DatePicker".
        datePicker.show(parentFragmentManager, "DatePicker")
    }

    // Shows the incomplete-form dialog once if the form can't be submitted yet
    private fun onSubmitHelperClicked() {
        // take(1) reads only the current can-submit value and then completes, so each tap shows at
        // most one dialog and leaves no collector running.
        lifecycleScope.launch {
            presenter.observeCanSubmit().take(1).collect {
                if (!it) {
                    val dialog = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE)
                    showOrQueueDialog(dialog)
                    dialog.setButtonOneListener {
                        // The highlight is skipped while the date section is hidden, since
                        // observeAgeRequestEnabled controls its visibility.
                        if (binding.datePickerContainer.isVisible()) {
                            binding.datePickerContainer.animateScale()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because all form state is held by the presenter rather than the
         * fragment.
         */
        fun newInstance(): GoogleSignUpConfirmationFragment = GoogleSignUpConfirmationFragment()
    }
}
