/*
 * Adds to SlideAnimation's frame the coordinate of the dot that moves the opposite way.
 */
package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** The selected and the next dot change places. */
public class SwapAnimation extends SlideAnimation {

    public SwapAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public SwapAnimation withSwap(int from, int to) {
        withSlide(from, to);
        return this;
    }

    @Override
    protected void update(float fraction) {
        super.update(fraction);
        // Because it runs from to back to from, the two coordinates meet half-way at fraction 0.5
        // and have changed places at 1.
        value.coordinateReverse = lerp(to, from, fraction);
    }
}
