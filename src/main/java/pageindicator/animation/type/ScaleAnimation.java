/*
 * Adds a change of radius to ColorAnimation's colour blend, and writes both into the same frame.
 */
package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** Colours as ColorAnimation; the selected dot grows to full radius while the old one shrinks. */
public class ScaleAnimation extends ColorAnimation {
    protected int radius;
    protected int scaledRadius;

    public ScaleAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public ScaleAnimation withScale(int selectedColor, int unselectedColor, int radius, float scaleFactor) {
        withColors(selectedColor, unselectedColor);
        this.radius = radius;
        // For example, radius 12 with factor 0.7 gives round(8.4) = 8.
        this.scaledRadius = Math.round(radius * scaleFactor);
        return this;
    }

    @Override
    protected void update(float fraction) {
        super.update(fraction);
        // At fraction 0 the selected dot has the scaled radius and at 1 it has the full radius.
        // The reverse radius goes the other way.
        value.radius = lerp(scaledRadius, radius, fraction);
        value.radiusReverse = lerp(radius, scaledRadius, fraction);
    }
}
