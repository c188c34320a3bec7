/*
 * A mutable holder with public fields, most of which also have getters. The defaults describe
 * three dots of radius 12 with stroke 2 and padding 16, and no animation. CoordinateUtils reads
 * the geometry through the getters but reads padding as a field, and ScaleAnimation takes
 * scaleFactor to size the small dot.
 */
package pageindicator.config;

import pageindicator.animation.type.AnimationType;

/**
 * The page indicator's settings and selection state, in pixels and colours.
 */
public class ShadowConfig {
    public int count = 3;
    public int radius = 12;
    /**
     * With the default values, CoordinateUtils puts the dot centres 44 apart: 2 × 12 + 2 × 2 + 16.
     * This gives 14, 58 and 102 when the offset is 0.
     */
    public int padding = 16;
    public int stroke = 2;
    /**
     * With the default radius, ScaleAnimation works out round(12 × 0.7) = 8 for the scaled radius.
     */
    public float scaleFactor = 0.7f;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * The two colours have the same RGB and differ only in their alpha byte, so unselected dots
     * are a translucent version of the selected colour.
     */
    public int selectedColor = 0xFF1E5AA8;
    public int unselectedColor = 0x661E5AA8;
    public long animationDuration = 350;
    public AnimationType animationType = AnimationType.NONE;
    public Orientation orientation = Orientation.HORIZONTAL;
    public boolean interactiveAnimation;
    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;

    public int getRadius() {
        return radius;
    }

    public int getStroke() {
        return stroke;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public boolean isInteractiveAnimation() {
        return interactiveAnimation;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }
}
