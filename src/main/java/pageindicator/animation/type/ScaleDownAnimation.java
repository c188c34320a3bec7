package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** Like ScaleAnimation the other way round: the selected dot shrinks, the old one regains size. */
public class ScaleDownAnimation extends ScaleAnimation {

    public ScaleDownAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public ScaleDownAnimation withScaleDown(int selectedColor, int unselectedColor, int radius, float scaleFactor) {
        withScale(selectedColor, unselectedColor, radius, scaleFactor);
        return this;
    }

    @Override
    protected void update(float fraction) {
        super.update(fraction);
        int grow = value.radius;
        value.radius = value.radiusReverse;
        value.radiusReverse = grow;
    }
}
