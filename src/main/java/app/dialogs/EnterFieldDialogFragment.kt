/*
 * Shows a bottom sheet that asks for one line of text, configured entirely from argument keys
 * written by newInstance and read back in setupViews. The primary button reads the input and runs
 * the optional Validator. If the text passes, it goes to ResultListener.onConfirm and the sheet
 * dismisses; if not, errorText is shown on the input layout, and typing clears it again. The
 * secondary button calls onDismiss and dismisses, and it is hidden when its label is blank.
 * Callback and validator live in plain fields set by the factory rather than in the arguments, so
 * only the Bundle values survive fragment recreation.
 */
package app.dialogs

import android.os.Bundle
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.core.optional.addTextChangeListener
import app.core.optional.hideKeyboard
import app.core.optional.setVisible
import app.databinding.FragmentEnterFieldBinding
import app.core.optional.setOnDoneListener
import com.theporter.app.R

/**
 * A dialog fragment that has
 *   a text title,
 *   a input field,
 *   two buttons
 */
class EnterFieldDialogFragment : HiltBindingBottomSheetFragment<FragmentEnterFieldBinding>() {

    private var callback: ResultListener? = null
    private var validator: Validator? = null

    override fun getScreenName() = "EnterFieldDialogFragment"

    override fun shouldExpand() = true

    override fun setupViews() {
        with(requireBinding()) {
            themeApplier().styleTitle(titleTv)
            themeApplier().styleBody(bodyTv)
            themeApplier().stylePrimaryButton(firstButton)
            themeApplier().styleSecondaryButton(button2)
            themeApplier().styleInputLayout(inputLayout)

            // R.string.empty is used as a marker. When it is read back, or when there are no
            // arguments, the default title icon is shown instead of setting text on titleIcon.
            val icon = arguments?.getInt("icon", R.string.empty) ?: R.string.empty
            if (icon == R.string.empty)
                setVisible(defaultTitleIcon, true)
            else
                titleIcon.setText(icon)

            val errorText = arguments?.getString("errorText")
            // Title and body are shown only when their key exists in the arguments. newInstance
            // always puts both keys, even for null values, so dialogs made by the factory show
            // both views.
            setVisible(titleTv, arguments?.containsKey("title") == true)
            titleTv.setText(arguments?.getString("title"))

            setVisible(bodyTv, arguments?.containsKey("body") == true)
            bodyTv.setText(arguments?.getString("body"))


            inputLayout.hint = arguments?.getString("inputHint")
            inputEt.setText(arguments?.getString("inputText"))
            // setAutofillHints exists only from API 26 (O), and an empty hint array is not
            // applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val hints = arguments?.getStringArray("inputAutofillHints")

                if (hints != null && hints.isNotEmpty())
                    inputEt.setAutofillHints(*hints)
            }

            // The keyboard's done action goes through the same click path as the primary button,
            // including validation.
            inputEt.setOnDoneListener {
                firstButton.performClick()
            }

            firstButton.setText(arguments?.getString("button1Text"))
            button2.setText(arguments?.getString("button2Text"))
            // A null or blank second label hides the button.
            setVisible(button2, !button2.text.isNullOrBlank())

            inputEt.requestFocus()
            // Any edit turns off an error left by a failed validation, so the message lasts only
            // until the user types.
            inputEt.addTextChangeListener {
                if (inputLayout.isErrorEnabled)
                    inputLayout.isErrorEnabled = false
            }

            firstButton.setOnClickListener {
                val enteredText = inputEt.text.toString()
                // With no validator, every input is accepted, including an empty string.
                if (validator == null || validator!!.isValid(enteredText)) {
                    val callback = callback
                    callback?.onConfirm(enteredText)
                    dismiss()
                } else {
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = errorText
                }
            }

            button2.setOnClickListener {
                val callback = callback
                callback?.onDismiss()
                // dismissAllowingStateLoss lets the sheet close even after the fragment state has
                // been saved.
                dismissAllowingStateLoss()
            }
        }
    }


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEnterFieldBinding = FragmentEnterFieldBinding::inflate

    override fun onStop() {
        // Hides the keyboard that requestFocus in setupViews may have opened.
        activity?.hideKeyboard()
        super.onStop()
    }

    /**
     * Interface for callback when a button is tapped
     */
    interface ResultListener {
        fun onConfirm(value: String)
        fun onDismiss()
    }

    /** Validator to check the value entered. Optional **/
    fun interface Validator {
        fun isValid(value: String): Boolean
    }

    companion object Factory {

        /**
         * The icon defaults to the marker that shows the default icon. The autofill hint list is
         * stored as a String array, or as null when it is absent.
         */
        fun newInstance(
            @StringRes icon: Int = R.string.empty,  // R.string.empty shows the default icon
            title: String?,
            body: String?,
            inputHint: String?,
            inputText: String?,
            inputAutofillHints: List<String>? = null,
            button1Text: String?,
            button2Text: String?,
            callback: ResultListener? = null,
            validator: Validator? = null,
            errorText: String? = null
        ): EnterFieldDialogFragment {
            return EnterFieldDialogFragment().apply {
                arguments = Bundle(3).apply {
                    putString("title", title)
                    putString("body", body)
                    putString("inputHint", inputHint)
                    putString("inputText", inputText)
                    putStringArray("inputAutofillHints", inputAutofillHints?.toTypedArray())
                    putString("button1Text", button1Text)
                    putString("button2Text", button2Text)
                    putString("errorText", errorText)
                    putInt("icon", icon)
                }

                // Applied after the arguments through the private extensions below, which write
                // the new instance's private fields.
                setValidator(validator)
                setCallback(callback)
            }
        }

        private fun EnterFieldDialogFragment.setValidator(validator: Validator?) {
            this.validator = validator
        }

        private fun EnterFieldDialogFragment.setCallback(callback: ResultListener?) {
            this.callback = callback
        }
    }
}
