/*
 * Shows the user's name and birthday form, sends each edit and tap to the presenter, and draws the
 * presenter's state back onto the views. setupViews styles the views and wires the listeners. It
 * then calls presenter.onInit and starts one coroutine for each presenter flow in the view's
 * lifecycle scope. Confirmation, success and error dialogs go through KeyboardUtils.showDialog on
 * the child fragment manager, and their buttons call back into the presenter. The birthday is
 * chosen in a MaterialDatePicker, and the chosen milliseconds reach the presenter as a Date.
 */
package app.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.Placeholder
import app.core.optional.SelectedDay
import app.core.optional.OpenStateObservable
import app.core.optional.addTextChangeListener
import app.core.optional.ViewOpenStateKt
import app.core.optional.setVisible
import app.core.optional.subscribeObservableOnNextOrError
import app.databinding.FragmentUserDetailsBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.util2.DateFormatter
import app.util2.KeyboardUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.dorvono.peppersdk.model.users.LoginProviders
import com.dorvono.peppersdk.model.users.User
import com.theporter.app.R
import eventbus.Subscribe
import events.Events
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class UserDetailsFragment :
    AccountBaseFragment<LoginView, LoginPresenter, FragmentUserDetailsBinding>(),
    LoginView {

    override fun getViewContract(): LoginView = this

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserDetailsBinding {
        return FragmentUserDetailsBinding::inflate
    }

    override fun setupViews() {
        binding.run {
            // The button starts disabled and is switched only by the combined names-filled and
            // details-changed flow below. Until that flow emits, the button stays off.
            binding.submit.isEnabled = false
            uiDecorator.styleRootView(view)

            uiDecorator.styleInputLayout(firstNameEtLay)
            uiDecorator.styleEditText(firstNameEt)

            uiDecorator.styleInputLayout(lastNameEtLay)
            uiDecorator.styleEditText(lastNameEt)

            uiDecorator.styleInputLayout(birthdayEtLay)
            uiDecorator.styleEditText(birthdayEt)

            uiDecorator.styleButton(submit)
            uiDecorator.styleTextView(deleteAccountBtn)
            uiDecorator.styleButton(addSecondaryCredentialBtn)

            // Each text change passes the field's text to the presenter. updateUser later writes
            // into these same two fields.
            firstNameEt.addTextChangeListener { presenter.setFirstName(it) }
            lastNameEt.addTextChangeListener { presenter.setLastName(it) }

            submit.setOnClickListener(::onSaveClicked)
            deleteAccountBtn.setOnClickListener(::onDeleteAccountTapped)
            birthdayEt.setOnClickListener(::onBirthdayFieldClicked)
            addSecondaryCredentialBtn.setOnClickListener(::onAddCredentialClicked)
        }

        // The birthday field can be switched off through its hint resource
        if (resourceManager.getString(R.string.birthday_hint) == "DISABLE"){
            binding.birthdayEtLay.setVisible(false)
        }

        // onInit runs before any of the collectors below are launched.
        presenter.onInit()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's scope and is cancelled when the view is destroyed.
            // Each new view starts its own collectors here.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.user.collect(::updateUser)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted birthdate, null included, is rendered by setBirthdayText.
                presenter.observeBirthdate().collect(::setBirthdayText)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED){
                presenter.isBirthdateEditable.collect {
                    // When the flow emits false, the whole input layout is disabled, so the field
                    // cannot be edited even though its click listener is still set.
                    binding.birthdayEtLay.isEnabled = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // combine emits nothing until both flows have produced a value, then recomputes on
                // every new value from either one. For example, with namesFilled true and
                // detailsChanged false the button is off. When detailsChanged turns true, it turns
                // on.
                presenter.isNamesFilled.combine(presenter.isDetailsChanged) { namesFilled, detailsChanged ->
                    namesFilled && detailsChanged
                }.collect {
                    binding.submit.isEnabled = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.isSecondaryCredentialsEnabled.collect {
                    // The add-credential button is shown or hidden by this flow alone.
                    binding.addSecondaryCredentialBtn.setVisible(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED){
                presenter.isSecondaryCredentialVerified.collect(::updateCredentialText)
            }
        }

        // The delete account button is hidden while the keyboard is open
        addDisposable(
            ViewOpenStateKt.openStateObservable(binding.root).distinctUntilChanged()
                .subscribeObservableOnNextOrError(
                    onNext = { binding.deleteAccountBtn.setVisible(it != OpenStateObservable.OpenState.OPEN) },
                    onError = { it.printStackTrace() }
                )
        )
    }

    /**
     * A verified secondary credential selects the "second" label. Otherwise the "first" label is
     * shown.
     */
    private fun updateCredentialText(hasVerifiedSecondaryCredential: Boolean) {
        binding.addSecondaryCredentialBtn.text =
            if (hasVerifiedSecondaryCredential)
                resourceManager.getString(R.string.user_details_add_credential_second)
            else
                resourceManager.getString(R.string.user_details_add_credential_first)
    }

    override fun getScreenName(): String = "fragUserDetails"

    /**
     * This reads the lazy title, so getString runs on the first call, when the fragment has a
     * context. Later calls reuse the cached string.
     */
    override fun getTitleKey(): String = title.value

    private val title = lazy {
        getString(R.string.user_details_screen_title)
    }

    /**
     * The generic message, the delete error and the fetch error all end in the same error dialog.
     */
    override fun showMessage(message: String) = showErrorDialog(message)

    override fun showAccountDeleteError(message: String) = showErrorDialog(message)

    override fun showUserFetchError(message: String) = showErrorDialog(message)

    /**
     * This dialog type carries no message text and gets no button listeners.
     */
    override fun showOpenTabDeleteError() {
        val bottomSheet = CustomDialog.newInstance(
            DialogType.DIALOG_DELETE_USER_ACCOUNT_TAB_ERROR
        )
        KeyboardUtils.showDialog(bottomSheet, childFragmentManager)
    }

    /**
     * The date is formatted the same way as the birthday field, then wrapped in a Placeholder date
     * value for the string's argument. Confirming calls presenter.onBirthdayConfirmed.
     */
    override fun showBirthdateConfirmation(birthday: Date) {
        val birthdayMessage =
            getString(
                R.string.dialog_birthdate_confirmation_text,
                Placeholder.Companion().date(
                    DateFormatter.formatDateWithSuffix(birthday, false, resourceManager)
                )
            )
        val bottomSheet =
            CustomDialog.newInstance(DialogType.DIALOG_CONFIRM_BIRTHDATE, birthdayMessage)
        bottomSheet.setButtonTwoListener(::onBirthdayConfirmClicked)
        KeyboardUtils.showDialog(bottomSheet, childFragmentManager)
    }

    override fun showDeleteConfirmation(provider: LoginProviders?) {
        // The provider is nullable. Null and every provider other than GOOGLE or APPLE fall into
        // the else branch, which builds the dialog without a custom body.
        val bottomSheet = when (provider) {
            LoginProviders.GOOGLE -> {
                CustomDialog.newInstance(
                    DialogType.DIALOG_DELETE_USER_ACCOUNT,
                    getString(R.string.account_delete_dialog_body_google_sso)
                )
            }

            LoginProviders.APPLE -> {
                CustomDialog.newInstance(
                    DialogType.DIALOG_DELETE_USER_ACCOUNT,
                    getString(R.string.account_delete_dialog_body_apple_sso)
                )
            }

            else -> {
                CustomDialog.newInstance(DialogType.DIALOG_DELETE_USER_ACCOUNT)
            }
        }

        // Button two deletes the account through the presenter. Button three leaves the screen
        // rather than just closing the dialog.
        bottomSheet.setButtonTwoListener(::onDeleteConfirmClicked)
        bottomSheet.setButtonThreeListener(::onDeleteCancelClicked)
        KeyboardUtils.showDialog(bottomSheet, childFragmentManager)
    }

    override fun showUpdateSuccess() {
        val bottomSheet =
            CustomDialog.newInstance(
                DialogType.DIALOG_USER_UPDATE_SUCCESS,
                getString(R.string.dialog_user_update_success_text)
            )
        KeyboardUtils.showDialog(bottomSheet, childFragmentManager)
    }

    /**
     * Each user event is handed to the presenter unchanged.
     */
    @Subscribe
    fun onUserDataChangedEvent(event: Events.UserEvent) {
        presenter.onUserChanged(event)
    }

    private fun showBirthdayPicker() {
        // setEnd caps the calendar's range at the current moment. The validator from SelectedDay
        // decides which days can be picked.
        val calendarConstraints = CalendarConstraints.Builder()
            .setValidator(SelectedDay.Companion().today())
            .setEnd(Calendar.getInstance().timeInMillis)
            .build()
        val builder = MaterialDatePicker.Builder.datePicker()
        val picker = builder
            .setTitleText(R.string.birthday_hint)
            .setCalendarConstraints(calendarConstraints)
            .setTheme(R.style.CalendarDialog)
            .build()
        // The positive button passes the selection as epoch milliseconds, which onBirthdayPicked
        // turns into a Date.
        picker.addOnPositiveButtonClickListener(this::onBirthdayPicked)
        // The picker uses the parent fragment manager with tag "DatePicker", while the app's
        // dialogs use childFragmentManager.
        picker.show(parentFragmentManager, "DatePicker")
    }

    private fun setBirthdayText(birthday: Date?) {
        // A null birthday passes null to setText, which leaves the field empty.
        binding.birthdayEt.setText(
            birthday?.let {
                DateFormatter.formatDateWithSuffix(it, false, resourceManager)
            }
        )
    }

    /**
     * This is public, so it can be called from outside the collector. The isAdded check skips
     * writing the names when the fragment is not attached.
     */
    fun updateUser(user: User) {
        binding.run {
            if (isAdded) {
                firstNameEt.setText(user.firstName)
                lastNameEt.setText(user.lastName)
            }
        }
    }

    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onSaveClicked()
    }

    private fun onDeleteAccountTapped(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onDeleteAccountClicked()
    }

    private fun onBirthdayFieldClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showBirthdayPicker()
    }

    private fun onAddCredentialClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.addSecondaryCredential()
    }

    private fun onBirthdayConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onBirthdayConfirmed()
    }

    private fun onBirthdayPicked(chosenDate: Long) {
        // The Date is created with the current time and then overwritten. For example, chosenDate
        // 0 gives the epoch instant.
        val date = Date()
        date.time = chosenDate
        presenter.setBirthdate(date)
    }

    private fun onDeleteConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.deleteAccount()
    }

    private fun onDeleteCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Cancelling the deletion pops the back stack through navigationCallback.
        navigationCallback.popBackStack()
    }

    companion object {
        /**
         * Builds the fragment with no arguments, since all of its state comes from the presenter.
         */
        fun newInstance(): UserDetailsFragment = UserDetailsFragment()
    }
}
