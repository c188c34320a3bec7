/*
 * On each frame this writes only coordinate and leaves the other frame fields as they were.
 */
package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** The selected dot slides from one coordinate to the other. */
public class SlideAnimation extends BaseAnimation {
    protected int from;
    protected int to;

    public SlideAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public SlideAnimation withSlide(int from, int to) {
        this.from = from;
        this.to = to;
        return this;
    }

    @Override
    protected void update(float fraction) {
        // For example, from 28 to 84 at fraction 0.5 gives 56.
        value.coordinate = lerp(from, to, fraction);
    }
}
