/*
 * Turns a move between two dot centres into a rectangle along the axis, which each frame writes as
 * rectStart and rectEnd.
 */
package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/**
 * The selected dot stretches towards the next one: the leading edge moves in the first half, the
 * trailing edge follows in the second.
 */
public class WormAnimation extends BaseAnimation {
    protected int from;
    protected int to;
    protected int radius;
    protected boolean isRightSide;

    public WormAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public WormAnimation withWorm(int from, int to, int radius, boolean isRightSide) {
        this.from = from;
        this.to = to;
        this.radius = radius;
        this.isRightSide = isRightSide;
        return this;
    }

    public WormAnimation setWormDuration(long duration) {
        setDuration(duration);
        return this;
    }

    @Override
    protected void update(float fraction) {
        // lead runs from 0 to 1 over the first half of the fraction and then stays at 1. trail
        // stays at 0 until half-way and then runs from 0 to 1.
        float lead = Math.min(1f, fraction * 2f);
        float trail = Math.max(0f, fraction * 2f - 1f);
        // sign puts the leading edge on the side of travel. For example, from 28 to 84 with radius
        // 12 on the right side gives a rectangle of 16..96 at fraction 0.5 and 72..96 at fraction
        // 1.
        int sign = isRightSide ? 1 : -1;
        int leading = lerp(from + sign * radius, to + sign * radius, lead);
        int trailing = lerp(from - sign * radius, to - sign * radius, trail);
        // min and max keep rectStart no larger than rectEnd in both directions of travel.
        value.rectStart = Math.min(leading, trailing);
        value.rectEnd = Math.max(leading, trailing);
    }
}
