package app.util2

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView

/**
 * Animates the elevation of a card, which a card keeps apart from the view's own elevation.
 */
object ElevationAnimator {

    @JvmStatic
    fun animateCardElevation(card: CardView, from: Float, to: Float, duration: Long): ValueAnimator =
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { card.cardElevation = it.animatedValue as Float }
            start()
        }
}
