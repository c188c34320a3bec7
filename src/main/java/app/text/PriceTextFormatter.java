package app.text;

import app.config.Placeholder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a formatted amount into the {price} slot of a text such as a pay button's label.
 */
public final class PriceTextFormatter {
    public static final Companion Companion = new Companion();

    private PriceTextFormatter() {
    }

    public static final class Companion {
        Companion() {
        }

        public final Placeholder format(String price) {
            Intrinsics.checkNotNullParameter(price, "price");
            return Placeholder.Companion.price(price);
        }
    }
}
