/*
 * Formats doubles with one shared, lazily created default-locale NumberFormat whose maximum
 * fraction digits are set before each call.
 */
package app.util2;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class DecimalFormatter {

    public static final DecimalFormatter INSTANCE = new DecimalFormatter();

    public static final kotlin.Lazy formatter = kotlin.LazyKt.lazy(NumberFormatHolder.INSTANCE);

    // Formats with at most 3 fraction digits unless bit 2 of the mask says otherwise.
    public static String format3$default(DecimalFormatter decimalFormatter, double d, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 3;
        }
        return decimalFormatter.format3(d, i);
    }

    /**
     * Because the formatter is shared and changed here, the digit limit from one call stays on it
     * until the next call sets it again. For example, 1.23456 with 3 gives "1.235" in an English
     * locale.
     */
    public final String format3(double d, int i) {
        getFormatter().setMaximumFractionDigits(i);
        String format = getFormatter().format(d);
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(d)");
        return format;
    }

    public final NumberFormat getFormatter() {
        return (NumberFormat) formatter.getValue();
    }
}
