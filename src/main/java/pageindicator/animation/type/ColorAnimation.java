package pageindicator.animation.type;

import pageindicator.animation.AnimationProvider;

/** The newly selected dot takes the selected colour while the old one fades to unselected. */
public class ColorAnimation extends BaseAnimation {
    protected int selectedColor;
    protected int unselectedColor;

    public ColorAnimation(AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    public ColorAnimation withColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    @Override
    protected void update(float fraction) {
        value.color = blend(unselectedColor, selectedColor, fraction);
        value.colorReverse = blend(selectedColor, unselectedColor, fraction);
    }
}
