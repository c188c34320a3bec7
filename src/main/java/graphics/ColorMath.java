package graphics;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic for tinting views.
 */
public final class ColorMath {

    private ColorMath() {
    }

    /**
     * The colour with its alpha replaced by the given one, from 0 (clear) to 255 (opaque).
     */
    public static int applyAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
