/*
 * Fills plural-suffix placeholders in a message template according to a count.
 */
package app.util2;

public final class PluralFormatter {
    public static final PluralFormatter INSTANCE = new PluralFormatter();

    /** Replaces the {{s}} and {{S}} placeholders with a plural suffix unless n is 1. */
    public static final String pluralize(String pluralExpression, int n) {
        // Null input yields the empty string.
        String str = "";
        if (pluralExpression != null) {
            // Case-sensitive replacement: file{{s}} gives files for 0 or 2 and file for 1.
            String lowerReplaced = kotlin.text.StringsKt.replace(pluralExpression, "{{s}}", n == 1 ? "" : "s", false);
            if (lowerReplaced != null) {
                String upperReplaced = kotlin.text.StringsKt.replace(lowerReplaced, "{{S}}", n == 1 ? "" : "S", false);
                if (upperReplaced != null) {
                    str = upperReplaced;
                }
            }
        }
        return str;
    }
}
