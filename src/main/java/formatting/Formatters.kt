package formatting

import app.config.Placeholder

/**
 * The payment card's values as the card texts take them: the last digits of the number and the
 * expiry's month and year, each in its own slot.
 */
class Formatters {
    companion object {
        fun formatCardLastDigits(lastDigits: String?): Placeholder = Placeholder.Companion().last4(lastDigits.orEmpty())

        fun formatMonth(month: String): Placeholder = Placeholder.Companion().month(month)

        fun formatYear(year: String): Placeholder = Placeholder.Companion().year(year)
    }
}
