/*
 * Small colour helpers on packed ARGB ints: channel scaling, blending and alpha replacement
 * through the AndroidX colour utilities, and hex parsing with the three-digit shorthand.
 */
package app.util2;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ColorUtils {

    public static final ColorUtils INSTANCE = new ColorUtils();

    // Scales the RGB channels by the factor, capped at 255, keeping alpha.
    public static final int darkenColor(int i, float f) {
        int alpha = Color.alpha(i);
        int red = MathKt.roundToInt(((float) Color.red(i)) * f);
        int green = MathKt.roundToInt(((float) Color.green(i)) * f);
        return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(MathKt.roundToInt(((float) Color.blue(i)) * f), 255));
    }

    /**
     * Delegates to AndroidX blendARGB, where ratio 0 gives the first colour and 1 the second.
     */
    public static final int blendColors(int i, int i2, float f) {
        return androidx.core.graphics.ColorUtils.blendARGB(i, i2, f);
    }

    // Expands short "#rgb" codes to "#rrggbb" before parsing.
    public static final int parseHexColor(String str) {
        Intrinsics.checkNotNullParameter(str, "hexCode");
        // Length 4 means '#' plus three digits, so "#f0a" becomes "#ff00aa"; any other form goes
        // straight to Color.parseColor.
        if (str.length() == 4) {
            return Color.parseColor("#" + str.charAt(1) + str.charAt(1) + str.charAt(2) + str.charAt(2) + str.charAt(3) + str.charAt(3));
        }
        return Color.parseColor(str);
    }

    public static final int withAlpha(int i, float f) {
        // The fraction maps to 0–255 by truncation, so 0.5 gives alpha 127.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(i, (int) (f * 255));
    }
}
