package views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input field for secret values (card numbers, codes). AnalyticsTracker keeps views of this class
 * out of session recordings.
 */
open class SecureInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
