/*
 * Supplies a percent NumberFormat for the default locale with zero to two fraction digits and
 * half-even rounding. As a Function0 singleton it is the initializer of a lazy value. For example,
 * 0.5 formats as "50%" in an English locale.
 */
package app.core;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Factory for configured percentage number formatter.
 */
public final class PercentFormatFactory extends Lambda<NumberFormat> implements Function0<NumberFormat> {

    public static final PercentFormatFactory INSTANCE = new PercentFormatFactory();

    /**
     * Zero is this Kotlin lambda's arity, since invoke takes no arguments.
     */
    public PercentFormatFactory() {
        super(0);
    }

    @Override
    public final NumberFormat invoke() {
        NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.getDefault());
        percentInstance.setMinimumFractionDigits(0);
        percentInstance.setMaximumFractionDigits(2);
        percentInstance.setRoundingMode(RoundingMode.HALF_EVEN);
        return percentInstance;
    }
}
