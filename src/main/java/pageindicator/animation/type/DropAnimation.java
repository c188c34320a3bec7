package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/**
 * A drop falls from the selected dot and lands on the next one: it moves across while it drops
 * from the upper to the lower cross coordinate and back, shrinking in flight.
 */
public class DropAnimation extends BaseAnimation {
    protected int from;
    protected int to;
    protected int crossStart;
    protected int crossEnd;
    protected int radius;

    public DropAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public DropAnimation setDropDuration(long duration) {
        setDuration(duration);
        return this;
    }

    public DropAnimation withDrop(int from, int to, int crossStart, int crossEnd, int radius) {
        this.from = from;
        this.to = to;
        this.crossStart = crossStart;
        this.crossEnd = crossEnd;
        this.radius = radius;
        return this;
    }

    @Override
    protected void update(float fraction) {
        float half = fraction < 0.5f ? fraction * 2f : 2f - fraction * 2f;
        value.coordinate = lerp(from, to, fraction);
        value.height = lerp(crossEnd, crossStart, half);
        value.radius = lerp(radius, radius / 2, half);
    }
}
