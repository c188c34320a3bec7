package app.util2;

import java.text.NumberFormat;

import jk.a_2;
import kk.s_2;

// Supplies the default locale number format for lazy initialisation.
public final class NumberFormatHolder extends s_2<NumberFormat> implements a_2<NumberFormat> {

    public static final NumberFormatHolder INSTANCE = new NumberFormatHolder();

    public NumberFormatHolder() {
        super(0);
    }

    @Override
    public final NumberFormat invoke() {
        // Separators and grouping follow the default locale at the moment this first runs.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        return numberInstance;
    }
}
