package app.core;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.Completable;

/**
 * Controller for managing screen brightness. Allows temporary brightness changes and restore.
 */
public final class BrightnessController {

    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls {@link #createBrightnessObservable(float)}, using 1.0 when bit 1 of mask is set.
     */
    public static Completable createBrightnessObservableDefault(BrightnessController controller, float brightness,
            int mask, Object unused) {
        // Bit 1 of mask replaces the given brightness with 1.0.
        return controller.createBrightnessObservable((mask & 1) != 0 ? 1.0F : brightness);
    }

    /**
     * Sets full screen brightness when subscribed and restores the default brightness when cancelled.
     * The brightness argument is not applied.
     *
     * @param brightness Requested brightness
     * @return Completable that holds the brightness while subscribed
     */
    public final Completable createBrightnessObservable(float brightness) {
        BrightnessController controller = this;
        // Subscribing forces 1.0 through setBrightnessDefault with mask 1, whatever brightness was
        // passed. The Completable never completes by itself, and disposing it restores the
        // default.
        return Completable.create(emitter -> {
            setBrightnessDefault(controller, 0.0F, 1, null);
            emitter.setCancellable(() -> controller.resetBrightness());
        });
    }

    /**
     * Calls {@link #setBrightness(float)}, using 1.0 when bit 1 of mask is set.
     */
    public static void setBrightnessDefault(BrightnessController controller, float brightness, int mask,
            Object unused) {
        controller.setBrightness((mask & 1) != 0 ? 1.0F : brightness);
    }

    public final void setBrightness(float brightness) {
        setWindowBrightness(brightness);
    }

    public final void resetBrightness() {
        // -1 is BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the system setting.
        setWindowBrightness(-1.0F);
    }

    public final void setWindowBrightness(float brightness) {
        Window window = activity.getWindow();
        // If the activity has no window yet, nothing is changed.
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;

        if (layoutParams != null) {
            layoutParams.screenBrightness = brightness;
        }

        Window window2 = activity.getWindow();
        if (window2 != null) {
            // Editing the params alone has no visible effect. setAttributes must be called for the
            // window to apply them.
            window2.setAttributes(layoutParams);
        }
    }
}
