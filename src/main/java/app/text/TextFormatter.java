package app.text;

import androidx.core.text.BidiFormatter;

/**
 * Formats a name that is put inside a translated sentence, such as the cause in the donation
 * thanks: wrapped for its own text direction, so a right-to-left name keeps its order inside a
 * left-to-right sentence and the other way round.
 */
public final class TextFormatter {

    public static final Companion Companion = new Companion();

    private TextFormatter() {
    }

    public static String format(String text) {
        return Companion.format(text);
    }

    public static final class Companion {

        private Companion() {
        }

        public String format(String text) {
            return BidiFormatter.getInstance().unicodeWrap(text);
        }
    }
}
