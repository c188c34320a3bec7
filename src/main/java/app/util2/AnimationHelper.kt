/*
 * Builds view animations: elevation tweens that start at once, circular reveal and hide animators
 * sized to cover the whole view from a chosen centre, and a uniform scale animator. The elevation
 * methods send each frame through private helpers that write the Float value to the view. The
 * reveal, hide and scale methods return animators that have not been started, so the caller must
 * start them.
 */
package app.util2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewAnimationUtils
import androidx.cardview.widget.CardView as CardLike

object AnimationHelper {
    fun animateElevation(v: View, from: Float, to: Float, duration:Int) {
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener { applyElevation(v, it) }
        }.start()
    }

    fun animateCardElevation(v: CardLike, from: Float, to: Float, duration:Int) {
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener { applyCardElevation(v, it) }
        }.start()
    }

    fun createCircularReveal(v: View, cx: Int, cy: Int): Animator {
        // The radius reaches the corner farthest from (cx, cy). For a 100x60 view with centre (20,
        // 10): max(80, 20)=80 and max(50, 10)=50, sqrt(6400+2500)≈94.3, which rounds up to 95.
        val finalRadius = Math.ceil(
                Math.sqrt(
                        Math.pow(Math.max(v.width - cx, cx).toDouble(), 2.0) +
                                Math.pow(Math.max(v.height - cy, cy).toDouble(), 2.0))).toInt()

        return ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius.toFloat())
    }

    fun createCircularHide(v: View, cx: Int, cy: Int): Animator {
        val initialRadius = Math.ceil(
                Math.sqrt(
                        Math.pow(Math.max(v.width - cx, cx).toDouble(), 2.0) +
                                Math.pow(Math.max(v.height - cy, cy).toDouble(), 2.0))).toInt()

        return ViewAnimationUtils.createCircularReveal(v, cx, cy, initialRadius.toFloat(), 0f)
    }

    /**
     * The same values drive both scaleX and scaleY, so the view scales evenly.
     */
    fun animateScale(view: View?, duration: Long, vararg values: Float): Animator = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("scaleX", *values),
            PropertyValuesHolder.ofFloat("scaleY", *values)
    ).apply { setDuration(duration) }

    private fun applyCardElevation(v: CardLike, animation: ValueAnimator) {
        // The cast holds because ofFloat produces Float animated values.
        v.setCardElevation(animation.animatedValue as Float)
    }

    private fun applyElevation(v: View, animation: ValueAnimator) {
        v.elevation = animation.animatedValue as Float
    }

}
