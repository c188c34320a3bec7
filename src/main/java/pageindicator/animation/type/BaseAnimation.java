/*
 * Drives one indicator animation from fraction 0 to 1. The animator's ticks and setProgress both
 * go through onFrame, which lets the subclass's update write the frame into the shared value
 * object and then passes that same object to the listener. Listeners therefore get one object that
 * changes in place, not a new frame each time. Subclasses set their endpoints through their with
 * methods before start or setProgress is called.
 */
package pageindicator.animation.type;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import pageindicator.animation.AnimationProvider;
import pageindicator.animation.data.ShadowDecorator;

/**
 * Runs one indicator animation from 0 to 1, or seeks it to a progress, and reports each frame to
 * the listener.
 */
public abstract class BaseAnimation {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    protected final AnimationProvider.AnimationListener listener;
    protected final ShadowDecorator value = new ShadowDecorator();
    protected final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    protected BaseAnimation(AnimationProvider.AnimationListener listener) {
        this.listener = listener;
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> onFrame((Float) animation.getAnimatedValue()));
    }

    public BaseAnimation setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * Drives a frame without the animator, as an interactive seek does. Clamping means a progress
     * of 1.3 draws the final frame and -0.2 draws the first.
     */
    public void setProgress(float progress) {
        onFrame(Math.max(0f, Math.min(1f, progress)));
    }

    /**
     * A running animation is cancelled first, so start always plays again from fraction 0.
     */
    public void start() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    public void end() {
        if (animator.isStarted()) {
            animator.end();
        }
    }

    private void onFrame(float fraction) {
        update(fraction);
        if (listener != null) {
            listener.onChange(value);
        }
    }

    protected abstract void update(float fraction);

    /**
     * For example, lerp(10, 30, 0.25f) = round(10 + 20 × 0.25) = 15.
     */
    protected static int lerp(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    protected static int blend(int from, int to, float fraction) {
        return (Integer) ARGB.evaluate(fraction, from, to);
    }
}
