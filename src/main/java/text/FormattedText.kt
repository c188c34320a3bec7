package text

import androidx.core.text.BidiFormatter

/**
 * Text put inside a translated sentence (such as the seconds left before a code can be resent),
 * wrapped for its own direction so it keeps its order in a sentence of the other direction.
 */
object FormattedText {

    @JvmStatic
    fun of(text: String): String = BidiFormatter.getInstance().unicodeWrap(text)
}
