/*
 * Runs the sign-up form screen. It connects six text fields, two consent switches and a submit
 * button to the presenter's input streams, and shows the presenter's validity and password-match
 * results back in the UI. setupViews styles the views and adds one TextWatcher per field, which
 * pushes the latest text into the matching presenter input. It also subscribes to formValid and
 * passwordsMatch through addDisposable. While the form is invalid, a helper view replaces the
 * disabled button, and tapping it scrolls to the first field the presenter reports as invalid.
 */
package app.signup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.config.Placeholder
import app.core.GdprTextFormatter
import app.core.TenantSettingsRepository
import app.core.optional.setVisible
import app.core.optional.subscribeObservableOnNext
import app.databinding.SignUpFragmentBinding
import app.util2.AnimationHelper
import app.util2.CredentialValidator.CredentialType
import com.theporter.app.R
import java.util.Locale
import java.util.WeakHashMap
import javax.inject.Inject

class SignUpFormFragment : HiltMvpFragment<SignUpView, SignUpPresenter, SignUpFragmentBinding>(),
SignUpView {

    /**
     * Gives this instance typed as the concrete class, which getViewContract hands out as the view
     * contract.
     */
    private val self: SignUpFormFragment
        get() = this

    override fun getViewContract() = self
    override fun getTitleKey(): String = title.value
    /**
     * Lazy, so getString runs on the first getTitleKey call rather than at construction.
     */
    private val title = lazy { getString(R.string.sign_up_screen_title) }

    override fun getScreenName(): String = tag
    private val tag = "fragSignUp"

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> SignUpFragmentBinding =
        SignUpFragmentBinding::inflate

    @Inject
    lateinit var termsTextHelper: GdprTextFormatter

    @Inject
    lateinit var configDataManager: TenantSettingsRepository

    // Watchers registered on the form fields, removed again in onDestroyView
    private val textWatchers = WeakHashMap<EditText, TextWatcher>()

    override fun setupViews() {
        // Called before the presenter's credential state is read and its streams are subscribed
        // below.
        presenter.onInit()
        with(binding) {
            // LinkMovementMethod makes link spans in the terms text respond to taps; without it
            // they render but do nothing.
            incGdprLayout.termsText.movementMethod = LinkMovementMethod.getInstance()
            incGdprLayout.termsText.isClickable = true

            uiDecorator.applyEditTextStyle(firstNameEt)
            uiDecorator.applyEditTextStyle(lastNameEt)
            uiDecorator.applyEditTextStyle(credentialEt)
            uiDecorator.applyEditTextStyle(passwordEt)
            uiDecorator.applyEditTextStyle(repeatPasswordEt)
            uiDecorator.applyEditTextStyle(refCodeEt)
            uiDecorator.applyTextStyle(incGdprLayout.gdprBody)
            uiDecorator.applySwitchStyle(incGdprLayout.gdprUseData)
            uiDecorator.applySwitchStyle(incGdprLayout.gdprReceiveMarketing)
            uiDecorator.applyTextStyle(incGdprLayout.termsText)
            uiDecorator.applyButtonStyle(submitBtn)

            uiDecorator.applyInputLayoutStyle(firstNameEtLayout)
            uiDecorator.applyInputLayoutStyle(lastNameEtLayout)
            uiDecorator.applyInputLayoutStyle(credentialEtLayout)
            uiDecorator.applyInputLayoutStyle(passwordEtLayout)
            uiDecorator.applyInputLayoutStyle(repeatPasswordEtLayout)
            uiDecorator.applyInputLayoutStyle(refCodeEtLayout)

            // The consent body text is built from a format resource with the tenant's app display
            // name filled in.
            incGdprLayout.gdprBody.text = getString(
                R.string.gdpr_body,
                Placeholder.Companion().applicationName(configDataManager.appDisplayName)
            )

            configDataManager.isReferralEnabled.let {
                // The referral field is hidden when the tenant disables referrals, but its watcher
                // is still added, so the presenter keeps receiving its text.
                refCodeEtLayout.setVisible(it)
            }

            termsTextHelper.bindTextView(incGdprLayout.termsText)

            submitBtn.setOnClickListener {
                submit()
            }

            // submitHelper is visible only while the form is invalid, so a tap there leads to the
            // offending field instead of submitting.
            submitHelper.setOnClickListener {
                scrollToInvalidField()
            }

            // Sets the credential field's hint, input type and autofill hint before any watcher is
            // attached.
            applySignUpInputType(presenter.getCredentialState())
            // Each watcher forwards only afterTextChanged, turning a null Editable into an empty
            // string; the other five watchers follow the same pattern.
            val firstNameWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.firstNameInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            firstNameEt.addTextChangedListener(firstNameWatcher)
            // Stored so onDestroyView can detach exactly this listener instance.
            textWatchers[firstNameEt] = firstNameWatcher
            val lastNameWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.lastNameInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            lastNameEt.addTextChangedListener(lastNameWatcher)
            textWatchers[lastNameEt] = lastNameWatcher
            val credentialWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.credentialInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            credentialEt.addTextChangedListener(credentialWatcher)
            textWatchers[credentialEt] = credentialWatcher
            val passwordWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.passwordInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            passwordEt.addTextChangedListener(passwordWatcher)
            textWatchers[passwordEt] = passwordWatcher
            val repeatPasswordWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.repeatPasswordInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            repeatPasswordEt.addTextChangedListener(repeatPasswordWatcher)
            textWatchers[repeatPasswordEt] = repeatPasswordWatcher
            val refCodeWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.referralCodeInput.onNext(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            refCodeEt.addTextChangedListener(refCodeWatcher)
            textWatchers[refCodeEt] = refCodeWatcher
            // The switches push each checked state straight into the presenter and are not tracked
            // for removal.
            incGdprLayout.gdprUseData.setOnCheckedChangeListener { _, isChecked ->
                presenter.useDataConsent.onNext(isChecked)
            }
            incGdprLayout.gdprReceiveMarketing.setOnCheckedChangeListener { _, isChecked ->
                presenter.receiveMarketing.onNext(isChecked)
            }
            addDisposable(
                presenter.formValid.subscribeObservableOnNext {
                    // true enables submit and hides the helper; false disables submit and shows
                    // the helper over it.
                    binding.submitBtn.isEnabled = it
                    binding.submitHelper.setVisible(!it)
                }
            )

            // The repeat-password error is shown whenever passwordsMatch emits false and cleared
            // when it emits true.
            addDisposable(
                presenter.passwordsMatch.subscribeObservableOnNext {
                    if (it) {
                        binding.repeatPasswordEtLayout.isErrorEnabled = false
                        binding.repeatPasswordEtLayout.error = null
                    } else {
                        binding.repeatPasswordEtLayout.isErrorEnabled = true
                        binding.repeatPasswordEtLayout.error =
                            getString(R.string.error_sign_up_repeat_password)
                    }
                }
            )
        }
    }

    // Scrolls the form to the given view, then briefly pulses it
    private fun scrollToView(view: View) {
        AnimatorSet().apply {
            // The target scrollY adds the view's top to its parent's top. For example, a parent at
            // 400 holding the view at 120 scrolls to 520. This is right only when the parent sits
            // directly in the scrolled content, and the cast fails if the parent is not a
            // ViewGroup.
            val scroll = ObjectAnimator.ofInt(binding.contentScroll, "scrollY", view.top + (view.parent as ViewGroup).top)
            val animateView = AnimationHelper.animateScale(view, 300, 1f, 1.1f, 1f)
            // playSequentially starts the AnimationHelper scale animation only after the scroll
            // animator ends.
            playSequentially(scroll, animateView)
            start()
        }

        // Focus is requested at once, not after the animations finish.
        view.requestFocus()
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView, and the map is cleared so the next
        // setupViews starts from an empty map.
        textWatchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
        textWatchers.clear()
        super.onDestroyView()
    }

    private fun scrollToInvalidField() {
        // A null answer from the presenter means nothing is scrolled.
        presenter.getFirstInvalidField()?.let {
            // The when has no else branch, so every SignUpField value needs a branch here. The
            // referral field is never a target. Input layouts, not the inner EditTexts, are used,
            // so the scroll is measured from the layout's position.
            val view: View =
                when (it) {
                    SignUpField.FIRST_NAME -> binding.firstNameEtLayout
                    SignUpField.LAST_NAME -> binding.lastNameEtLayout
                    SignUpField.CREDENTIAL -> binding.credentialEtLayout
                    SignUpField.PASSWORD -> binding.passwordEtLayout
                    SignUpField.REPEAT_PASS -> binding.repeatPasswordEtLayout
                    SignUpField.USE_DATA -> binding.incGdprLayout.gdprUseData
                }
            scrollToView(view)
        }
    }

    private fun applySignUpInputType(style: CredentialType) {
        with(binding) {
            // When both credential kinds are accepted, the field asks for a phone number
            val effectiveStyle = when (style) {
                CredentialType.PHONE,
                CredentialType.BOTH -> CredentialType.PHONE
                CredentialType.EMAIL -> CredentialType.EMAIL
            }
            credentialEtLayout.hint = resourceManager.getString(effectiveStyle.labelResId)
                .uppercase(Locale.ROOT)
            credentialEt.inputType = effectiveStyle.inputType
            // setAutofillHints exists only from API 26, so older devices get no autofill hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when (effectiveStyle) {
                    CredentialType.EMAIL -> {
                        credentialEt.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
                    }

                    CredentialType.PHONE -> {
                        credentialEt.setAutofillHints("phoneNumber")
                    }

                    else -> {
                    }
                }
            }
        }
    }

    fun submit() {
        // Only the presenter call happens here; whether submission proceeds is up to the
        // presenter.
        presenter.submit()
    }

    override fun fillForm(
        firstName: String,
        lastName: String,
        credential: String,
        password: String,
        repeatPassword: String,
        referrerCode: String?,
        mobileData: Boolean,
        email: Boolean
    ) {
        // launchWhenStarted delays the writes until the fragment is at least STARTED, so a call
        // that arrives early, for example during presenter init, does not touch the binding too
        // soon. Each setText fires the watchers above, so restored values also flow back into the
        // presenter inputs. Setting isChecked notifies the switch listeners when the state
        // changes.
        lifecycleScope.launchWhenStarted {
            with(binding) {
                firstNameEt.setText(firstName)
                lastNameEt.setText(lastName)
                credentialEt.setText(credential)
                passwordEt.setText(password)
                repeatPasswordEt.setText(repeatPassword)
                // A null referrer code leaves the referral field empty.
                refCodeEt.setText(referrerCode)
                incGdprLayout.gdprUseData.isChecked = mobileData
                incGdprLayout.gdprReceiveMarketing.isChecked = email
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the form state arrives later through the presenter and fillForm.
         */
        fun create() = SignUpFormFragment()
    }
}
