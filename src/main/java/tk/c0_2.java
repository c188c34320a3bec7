/*
 * Lookup arrays that map enum ordinals to case numbers 1 to 3 for switch statements, one over
 * rk.h_2.a_2 and one over y0_2. Each array is sized by values().length, so every ordinal indexes
 * safely, and ordinals that are not listed stay 0.
 */
package tk;

import km.y0_2;

public final class c0_2 {
    public static final int[] $SwitchMap$rk$h_2$a_2 = new int[rk.h_2.a_2.values().length];
    public static final int[] $SwitchMap$km$y0_2;

    static {
        $SwitchMap$rk$h_2$a_2[rk.h_2.a_2.EXTENSION_RECEIVER.ordinal()] = 1;
        $SwitchMap$rk$h_2$a_2[rk.h_2.a_2.INSTANCE.ordinal()] = 2;
        $SwitchMap$rk$h_2$a_2[rk.h_2.a_2.VALUE.ordinal()] = 3;
        $SwitchMap$km$y0_2 = new int[y0_2.values().length];
        $SwitchMap$km$y0_2[y0_2.INVARIANT.ordinal()] = 1;
        $SwitchMap$km$y0_2[y0_2.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$km$y0_2[y0_2.OUT_VARIANCE.ordinal()] = 3;
    }
}
