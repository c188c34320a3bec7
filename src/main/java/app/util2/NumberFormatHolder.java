/*
 * Used as the initializer of DecimalFormatter.formatter; the locale is fixed when that lazy value
 * is first read, so later locale changes do not affect it.
 */
package app.util2;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the default locale number format for lazy initialisation.
public final class NumberFormatHolder extends Lambda<NumberFormat> implements Function0<NumberFormat> {

    public static final NumberFormatHolder INSTANCE = new NumberFormatHolder();

    public NumberFormatHolder() {
        super(0);
    }

    @Override
    public final NumberFormat invoke() {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        return numberInstance;
    }
}
