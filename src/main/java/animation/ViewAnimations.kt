package animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Animations of view properties that the ordering screens run by hand.
 */
object ViewAnimations {

    /** Animates the view's elevation from one value to another over the given milliseconds. */
    @JvmStatic
    fun animateElevation(view: View, from: Float, to: Float, duration: Long): ValueAnimator =
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { view.elevation = it.animatedValue as Float }
            start()
        }
}
