// Stands in for JudoKit Android's payment screen (com.judopay:judokit-android; not served on Maven Central). It shows
// nothing and calls no Judo host: it finishes at once with Judo's error result (code 4) and a declined JudoError,
// unless a test approves payments with approvePayments (then with the success result, code 2, and a saved Visa card).
package com.judopay.judokit.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.judopay.judokit.android.api.model.response.CardToken
import com.judopay.judokit.android.api.model.response.Consumer
import com.judopay.judokit.android.model.JudoError
import com.judopay.judokit.android.model.JudoResult

class JudoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val judo = intent.getSerializableExtra(JUDO_OPTIONS) as Judo?
        if (paymentsApproved) {
            val result = JudoResult(
                "judo-receipt-stand-in",
                "Success",
                CardToken("1111", "12/30", "judo-card-token-stand-in", 1),
                Consumer("judo-consumer-stand-in", judo?.reference?.consumerReference),
            )
            setResult(RESULT_SUCCESS, Intent().putExtra(JUDO_RESULT, result))
        } else {
            setResult(RESULT_ERROR, Intent().putExtra(JUDO_ERROR, JudoError(0, "Card declined")))
        }
        finish()
    }

    companion object {
        const val RESULT_SUCCESS = 2
        const val RESULT_USER_CANCELLED = 3
        const val RESULT_ERROR = 4
        private const val JUDO_OPTIONS = "com.judopay.judokit.android.options"
        private const val JUDO_RESULT = "com.judopay.judokit.android.result"
        private const val JUDO_ERROR = "com.judopay.judokit.android.error"

        @JvmStatic
        var paymentsApproved = false
            private set

        /** Test hook: later payments succeed (true) or are declined (false, the default). */
        @JvmStatic
        fun approvePayments(approved: Boolean) {
            paymentsApproved = approved
        }
    }
}
