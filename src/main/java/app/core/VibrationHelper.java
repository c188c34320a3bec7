/*
 * Vibrates the device once for a given number of milliseconds, and does nothing when the vibrator
 * service is unavailable.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.Nullable;

public final class VibrationHelper {

    @Nullable
    public final Vibrator vibrator;

    public VibrationHelper(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public final void vibrate(long miliseconds) {
        if (vibrator != null) {
            // Android 8 and later take a one-shot effect at default amplitude; older versions use
            // the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(miliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(miliseconds);
            }
        }
    }
}
