/*
 * Runs a two-step sheet for adding an email address or phone number as an extra credential: step
 * one submits the credential, and step two submits a token and offers a timed resend. Taps and
 * keystrokes go to the presenter, and its step, loading and countdown streams drive visibility,
 * spinners and button states on the main thread. The mode argument set by the factory methods
 * picks the input type and autofill hints. Callers subscribe to resultSubject, and
 * showCredentialAdded sets completed so that the later dismissal completes the subject instead of
 * erroring it.
 */
package addaccount

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import com.theporter.app.R
import app.databinding.AddSecondaryCredentialBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.core.optional.addTextChangeListener
import app.core.optional.hideKeyboard
import app.core.optional.setOnDoneListener
import app.core.optional.setVisible
import app.core.optional.showViewKeyboard
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject
import text.FormattedText
import app.util2.KeyboardUtils

class AddSecondaryCredentialFragment : BaseInjectFragment<AddAccountView, AddAccountPresenterBase, AddSecondaryCredentialBinding>(), AddAccountView {

  override fun getViewContract(): AddSecondaryCredentialFragment = this

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AddSecondaryCredentialBinding
    = AddSecondaryCredentialBinding::inflate

  override fun getScreenName(): String = "AddSecondaryCredentialFragment"

  // Completes when a credential was added, errors when the sheet is dismissed otherwise
  val resultSubject = CompletableSubject.create()

  /**
   * Starts true and is cleared by consumeSkipFlag on the first showStep call, so only later step
   * changes are animated.
   */
  private var skipTransition = true

  /**
   * Set only by showCredentialAdded and read in onDismiss to choose between completing and
   * erroring resultSubject.
   */
  private var completed = false

  override fun setupViews() {
    with(binding) {
      // Apply dynamic theming
      uiDecorator.decorateText(step1Title)
      uiDecorator.decorateText(step2Title)
      uiDecorator.decorateProgress(step1Progress)
      uiDecorator.decorateProgress(step2Progress)

      uiDecorator.decorateText(step1Description)
      uiDecorator.decorateText(step2Description)
      step1Number.setTextColor(uiDecorator.theme.textColor)
      step2Number.setTextColor(uiDecorator.theme.textColor)
      step1NumberContainer.backgroundTintList = ColorStateList.valueOf(uiDecorator.theme.tintColor)
      step2NumberContainer.backgroundTintList = ColorStateList.valueOf(uiDecorator.theme.tintColor)

      // Input field dynamic theming
      uiDecorator.decorateInput(step1Input)
      uiDecorator.decorateInput(step2Input)
      step1Input.textSize = 18f
      step2Input.textSize = 18f

      uiDecorator.decorateButton(step1Confirmation)
      uiDecorator.decorateButton(step2Confirmation)

      // Line connector color based on theme background
      connectorLine.setBackgroundColor(uiDecorator.theme.backgroundColor)

      uiDecorator.decorateButton(step2Resend)

      // Apply input type and autofill hints based on mode
      when (arguments?.getInt(KEY_MODE)) {
        MODE_EMAIL -> {
          step1Input.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            step1Input.setAutofillHints("emailAddress")
            step2Input.setAutofillHints("emailOTPCode")
          }
        }
        MODE_PHONE_NUMBER -> {
          step1Input.inputType = InputType.TYPE_CLASS_PHONE
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            step1Input.setAutofillHints("phoneNumber")
            step2Input.setAutofillHints("smsOTPCode")
          }
        }
      }

      // The keyboard's done action counts as a tap only while the button is enabled, so input that
      // fails validation or is still loading cannot be sent from the keyboard.
      step1Input.setOnDoneListener {
        if (binding.step1Confirmation.isEnabled)
          binding.step1Confirmation.performClick()
      }
      step2Input.setOnDoneListener {
        if (binding.step2Confirmation.isEnabled)
          binding.step2Confirmation.performClick()
      }


      step1Confirmation.setOnClickListener {
        presenter.submitCredential(binding.step1Input.text.toString())
      }
      step2Confirmation.setOnClickListener {
        presenter.activateToken(binding.step2Input.text.toString())
      }
      step2Resend.setOnClickListener {
        presenter.resendCredential()
      }

      // Each text change re-validates through the presenter; the indexes 0 and 1 match STEP_1 and
      // STEP_2 in setButtonEnabled.
      step1Input.addTextChangeListener { text -> setButtonEnabled(0, presenter.isValidCredential(text.toString())) }
      step2Input.addTextChangeListener { text -> setButtonEnabled(1, presenter.isValidToken(text.toString())) }

      addDisposable(presenter.stepStream.observeOn(AndroidSchedulers.mainThread()).subscribe({ showStep(it) }, { it.printStackTrace() }))
      // combineLatest emits only after both streams have emitted once, then on every change of
      // either, so the spinner follows the current step. An error on any of these streams is only
      // printed, and that subscription ends.
      addDisposable(Observable.combineLatest(presenter.loadingStream, presenter.stepStream, { state, step -> state to step }).observeOn(AndroidSchedulers.mainThread()).subscribe({ updateProgress(it.first, it.second) }, { it.printStackTrace() }))
      addDisposable(presenter.countdownStream.observeOn(AndroidSchedulers.mainThread()).subscribe({ updateResendButton(it) }, { it.printStackTrace() }))
    }
  }

  override fun showCredentialAdded() {
    activity?.hideKeyboard()
    completed = true

    // The dialog cannot be cancelled, so its button is the only way out; it dismisses this sheet,
    // which reaches onDismiss with completed already true.
    KeyboardUtils.showDialog(
            CustomDialog.newInstance(DialogType.DIALOG_ADD_CREDENTIAL_SUCCESS)
                    .apply {
                      setCancelable(false)
                      setButtonOneListener { this@AddSecondaryCredentialFragment.dismissAllowingStateLoss() }
                    },
            childFragmentManager
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyleWithInput)
    val step = arguments?.getInt(KEY_MODE)
    presenter.setStep(step ?: STEP_1)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Only a dismissal after showCredentialAdded completes the subject. Any other way of closing the
    // sheet errors with "Dismissed", so subscribers can tell success from cancellation.
    if (completed) resultSubject.onComplete()
    else resultSubject.onError(RuntimeException("Dismissed"))
  }

  override fun showError(e: String?) {
    activity?.hideKeyboard()
    // A null message falls back to the generic error string.
    val message = e ?: resourceManager.getString(R.string.error_abstract)
    showMessage(message)
  }


  /**
   * Loading disables both buttons, overriding the validation state from setButtonEnabled; when
   * loading ends both are enabled again whatever the input holds, until the next text change
   * re-validates. Example: loading true on step 0 shows step1Progress and hides step2Progress.
   */
  private fun updateProgress(loading: Boolean, step: Int) = with(binding) {
    step1Progress.setVisible(loading && step == STEP_1)
    step2Progress.setVisible(loading && step == STEP_2)

    step1Confirmation.isEnabled = !loading
    step2Confirmation.isEnabled = !loading
  }

  private fun setButtonEnabled(step: Int, isEnabled: Boolean) {
    when (step) {
      STEP_1 -> binding.step1Confirmation.isEnabled = isEnabled
      STEP_2 -> binding.step2Confirmation.isEnabled = isEnabled
      else -> Unit
    }
  }

  /**
   * beginDelayedTransition must run before the visibility changes below so that they animate;
   * focus moves 200 ms after the transition ends. The first call skips the animation and just
   * focuses 200 ms later.
   */
  private fun showStep(step: Int) {
    if (!consumeSkipFlag())
      TransitionManager.beginDelayedTransition(view as ViewGroup, AutoTransition().addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
          view?.invalidate()
          view?.postDelayed({ focusStep(step) }, 200L)
        }
      }))
    else
      view?.postDelayed({ focusStep(step) }, 200L)
    with(binding) {
      step1DetailsGroup.setVisible(step == STEP_1)
      step2DetailsGroup.setVisible(step == STEP_2)

      // Once step two is shown, step one's number is swapped for a check mark.
      step1Check.setVisible(step == STEP_2)
      step1Number.setVisible(step == STEP_1)
    }
  }

  private fun focusStep(step: Int) = when (step) {
    STEP_1 -> {
      binding.step1Input.requestFocus()
      binding.step1Input.showViewKeyboard()
    }
    STEP_2 -> {
      binding.step2Input.requestFocus()
      binding.step2Input.showViewKeyboard()
    }
    else -> Unit
  }

  /**
   * Zero means the resend wait is over; any other value, such as 30, keeps the button disabled and
   * puts the count into the timeout text.
   */
  private fun updateResendButton(secondsLeft: Int) {
    with(binding.step2Resend) {
      if (secondsLeft == 0) {
        isEnabled = true
        text = resourceManager.getString(R.string.add_credential_resend)
      }
      else {
        isEnabled = false
        text = resourceManager.getString(R.string.add_credential_resend_timeout, FormattedText.of(secondsLeft.toString()))
      }
    }
  }


  // Returns true only on the first call, so the first step is shown without a transition
  private fun consumeSkipFlag(): Boolean {
    // also returns the old value, so the first call yields true and leaves false behind for every
    // later call.
    return skipTransition.also { if (it) skipTransition = false }
  }

  companion object {

    private const val STEP_1 = 0

    private const val STEP_2 = 1

    private const val MODE_EMAIL = 0

    private const val MODE_PHONE_NUMBER = 1


    private const val KEY_MODE = "mode"

    /**
     * The mode goes into the arguments bundle, which Android restores when the fragment is
     * recreated, so setupViews can still read it.
     */
    fun newInstance(mode: Int): AddSecondaryCredentialFragment {
      val args = Bundle(1).apply { putInt(KEY_MODE, mode) }
      return AddSecondaryCredentialFragment().apply { arguments = args }
    }

    fun createEmailInstance(): AddSecondaryCredentialFragment {
      return newInstance(MODE_EMAIL)
    }

    fun createPhoneInstance(): AddSecondaryCredentialFragment {
      return newInstance(MODE_PHONE_NUMBER)
    }

  }

}
