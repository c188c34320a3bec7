package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** The selected dot fills from a ring of stroke width; the old one empties back into a ring. */
public class FillAnimation extends ColorAnimation {
    protected int radius;
    protected int stroke;

    public FillAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public FillAnimation withFill(int selectedColor, int unselectedColor, int radius, int stroke) {
        withColors(selectedColor, unselectedColor);
        this.radius = radius;
        this.stroke = stroke;
        return this;
    }

    @Override
    protected void update(float fraction) {
        super.update(fraction);
        value.radius = radius;
        value.radiusReverse = radius;
        value.stroke = lerp(stroke, radius, fraction);
        value.strokeReverse = lerp(radius, stroke, fraction);
    }
}
