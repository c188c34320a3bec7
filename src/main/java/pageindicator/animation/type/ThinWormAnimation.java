/*
 * Keeps WormAnimation's rectangle and adds a height to each frame.
 */
package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** A worm that also thins to half its height half-way through. */
public class ThinWormAnimation extends WormAnimation {

    public ThinWormAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public ThinWormAnimation withThinWorm(int from, int to, int radius, boolean isRightSide) {
        withWorm(from, to, radius, isRightSide);
        return this;
    }

    public ThinWormAnimation setThinWormDuration(long duration) {
        setDuration(duration);
        return this;
    }

    @Override
    protected void update(float fraction) {
        super.update(fraction);
        // The height is the full diameter, 2 × radius, at fractions 0 and 1, and falls to radius
        // at 0.5, where sin(π × 0.5) is 1. With radius 12, fraction 0.25 gives round(24 × (1 − 0.5
        // × 0.7071)) = 16.
        value.height = Math.round(2 * radius * (1f - 0.5f * (float) Math.sin(Math.PI * fraction)));
    }
}
