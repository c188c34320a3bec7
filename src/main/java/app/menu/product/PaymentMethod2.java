/*
 * Lists the supported payment methods, each tied to a lowercase key string, with a Finder that
 * maps such a key back to its constant.
 */
package app.menu.product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PaymentMethod2
{
    CARD("card"), GPAY("google_pay"), PAY_BY_BANK("pay_by_bank");

    public static final Finder finder = new Finder(null);
    public final String key;

    public static final class Finder
    {
        public Finder()
        {
        }

        public Finder(final DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * Does an exact, case-sensitive scan in declaration order and returns null instead of
         * throwing for an unknown key, so "Card" yields null while "card" yields CARD.
         */
        public final PaymentMethod2 fromKey(final String key)
        {
            Intrinsics.checkNotNullParameter(key, "key");
            for(final PaymentMethod2 paymentMethod : values())
            {
                if(Intrinsics.areEqual(paymentMethod.getKey(), key))
                {
                    return paymentMethod;
                }
            }
            return null;
        }
    }

    PaymentMethod2(final String key)
    {
        this.key = key;
    }

    public final String getKey()
    {
        return this.key;
    }

    /**
     * Builds a new array on each call, so callers may modify it freely.
     */
    public static final PaymentMethod2[] getAll()
    {
        return new PaymentMethod2[] {CARD, GPAY, PAY_BY_BANK};
    }
}
