// Stands in for com.stripe.android.view.CardInputWidget of the Stripe Android SDK (com.stripe:stripe-android; see
// com/stripe/android/GooglePayConfig.java for why it is not built here): the card entry view, as three plain fields
// (number, expiry MM/YY, CVC). It gives card parameters once all three are filled in plausibly and tells its
// callback whenever that changes; it checks no card with Stripe.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams

class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val numberField = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = "Card number" }
    private val expiryField = EditText(context).apply { inputType = InputType.TYPE_CLASS_DATETIME; hint = "MM/YY" }
    private val cvcField = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = "CVC" }
    private var callback: CardValidCallback? = null

    init {
        orientation = HORIZONTAL
        listOf(numberField, expiryField, cvcField).forEach { field ->
            addView(field, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = notifyValidity()
            })
        }
    }

    /**
     * Holds only the brand and last four digits, whereas Stripe's widget gives the full number,
     * expiry and CVC.
     */
    val cardParams: CardParams?
        get() = if (invalidFields().isEmpty()) CardParams(brandOf(number()), number().takeLast(4)) else null

    val paymentMethodCreateParams: PaymentMethodCreateParams?
        get() = cardParams?.let { PaymentMethodCreateParams.createCard(it) }

    fun setCardValidCallback(callback: CardValidCallback?) {
        this.callback = callback
        notifyValidity()
    }

    fun setCardNumber(cardNumber: String?) = numberField.setText(cardNumber)

    fun setCvcCode(cvcCode: String?) = cvcField.setText(cvcCode)

    fun clear() {
        numberField.setText("")
        expiryField.setText("")
        cvcField.setText("")
    }

    private fun number() = numberField.text.toString().filter { it.isDigit() }

    private fun invalidFields(): Set<CardValidCallback.Fields> = buildSet {
        // Checks only that there are 12 to 19 digits; Stripe's widget also applies the Luhn check,
        // so a mistyped number passes here.
        if (number().length !in 12..19) add(CardValidCallback.Fields.Number)
        // Checks only the MM/YY form, so a past month passes here; Stripe's widget also rejects an
        // expired date.
        if (!Regex("(0[1-9]|1[0-2])/?[0-9]{2}").matches(expiryField.text.toString().trim())) add(CardValidCallback.Fields.Expiry)
        if (cvcField.text.toString().trim().length !in 3..4) add(CardValidCallback.Fields.Cvc)
    }

    private fun notifyValidity() {
        val invalid = invalidFields()
        callback?.onInputChanged(invalid.isEmpty(), invalid)
    }

    private fun brandOf(number: String): CardBrand = when {
        number.startsWith("4") -> CardBrand.Visa
        number.startsWith("34") || number.startsWith("37") -> CardBrand.AmericanExpress
        number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> CardBrand.MasterCard
        number.startsWith("6011") || number.startsWith("65") -> CardBrand.Discover
        number.startsWith("35") -> CardBrand.JCB
        number.startsWith("36") || number.startsWith("30") -> CardBrand.DinersClub
        number.startsWith("62") -> CardBrand.UnionPay
        else -> CardBrand.Unknown
    }
}

fun interface CardValidCallback {
    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)

    enum class Fields { Number, Expiry, Cvc, Postal }
}
