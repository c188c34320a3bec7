/*
 * Turns the indicator settings into one running selection animation. dispatchAnimation reads the
 * configured animation type and calls the matching create method. That method reads colours,
 * radius, positions or duration from indicatorConfig, configures the cached animation object from
 * animationProvider, and stores it in currentAnimation. reset plays the animation from its start,
 * while updateProgress pins it to a progress value the caller supplies. The isInteractive and
 * progress fields are the state these two entry points share with every create method, so both
 * must be set before dispatchAnimation runs.
 */
package pageindicator.animation;

import pageindicator.animation.type.BaseAnimation;
import pageindicator.config.Orientation;
import pageindicator.config.ShadowConfig;
import pageindicator.util.CoordinateUtils;

public class AnimationManager {
    /**
     * Animation most recently configured by a create method, and the one stopAnimation ends; the
     * NONE type leaves it unchanged.
     */
    public BaseAnimation currentAnimation;
    public AnimationProvider.AnimationListener listener;
    public ShadowConfig indicatorConfig;
    /**
     * Set by reset and updateProgress, and read by every create method: true means apply progress,
     * false means start the animation. It is separate from
     * indicatorConfig.isInteractiveAnimation(), which only chooses the pair of positions the
     * movement animations travel between.
     */
    public boolean isInteractive;
    /**
     * Last value passed to updateProgress; reset sets it to 0, and it is read only while
     * isInteractive is true.
     */
    public float progress;
    public AnimationProvider animationProvider;

    public AnimationManager(ShadowConfig indicatorConfig, AnimationProvider.AnimationListener listener) {
        // The provider gets the same listener, so the animations it builds report to the same
        // callback that the NONE case calls with null.
        this.animationProvider = new AnimationProvider(listener);
        this.listener = listener;
        this.indicatorConfig = indicatorConfig;
    }

    public void reset() {
        this.isInteractive = false;
        this.progress = 0;
        // Because the flag is cleared before dispatching, the create method calls start() rather
        // than setProgress, and the chosen animation plays from its beginning.
        dispatchAnimation();
    }

    public void updateProgress(float value) {
        this.isInteractive = true;
        this.progress = value;
        // Each progress update reconfigures the same cached animation from the current config and
        // then pins it to this value instead of starting it.
        dispatchAnimation();
    }

    public final void dispatchAnimation() {
        switch (this.indicatorConfig.getAnimationType()) {
            case COLOR:
                createColorAnimation();
                break;
            case SCALE:
                createScaleAnimation();
                break;
            case WORM:
                createWormAnimation();
                break;
            case FILL:
                createFillAnimation();
                break;
            case SLIDE:
                createSlideAnimation();
                break;
            case THIN_WORM:
                createThinWormAnimation();
                break;
            case DROP:
                createDropAnimation();
                break;
            case SWAP:
                createSwapAnimation();
                break;
            case SCALE_DOWN:
                createScaleDownAnimation();
                break;
            case NONE:
                // With no animation, the listener is called once with a null decorator, and
                // currentAnimation keeps whatever it held before.
                listener.onChange(null);
        }
    }

    public final void createScaleAnimation() {
        final int unselectedColor = indicatorConfig.getUnselectedColor();
        final int selectedColor = indicatorConfig.getSelectedColor();
        final int unselectedRadius = indicatorConfig.getRadius();
        final float scaleFactor = indicatorConfig.getScaleFactor();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation scale = animationProvider.getScaleAnimation()
                .withScale(selectedColor, unselectedColor, unselectedRadius, scaleFactor)
                .setDuration(duration);

        // Every create method makes the same choice: a driven progress is applied directly,
        // otherwise the animation runs by itself over the configured duration.
        if (isInteractive) {
            scale.setProgress(progress);
        } else {
            scale.start();
        }

        currentAnimation = scale;
    }

    public final void createScaleDownAnimation() {
        final int unselectedColor = indicatorConfig.getUnselectedColor();
        final int selectedColor = indicatorConfig.getSelectedColor();
        final int unselectedRadius = indicatorConfig.getRadius();
        final float scaleFactor = indicatorConfig.getScaleFactor();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation scale = animationProvider.getScaleDownAnimation()
                .withScaleDown(selectedColor, unselectedColor, unselectedRadius, scaleFactor)
                .setDuration(duration);

        if (isInteractive) {
            scale.setProgress(progress);
        } else {
            scale.start();
        }

        currentAnimation = scale;
    }


    public final void createColorAnimation() {
        final int unselectedColor = indicatorConfig.getUnselectedColor();
        final int selectedColor = indicatorConfig.getSelectedColor();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation colorAnimation = animationProvider.getColorAnimation()
                .withColors(selectedColor, unselectedColor)
                .setDuration(duration);

        if (isInteractive) {
            colorAnimation.setProgress(progress);
        } else {
            colorAnimation.start();
        }

        currentAnimation = colorAnimation;
    }

    public final void createDropAnimation() {
        // When the config marks the animation interactive, the drop runs from the selected
        // position toward the selecting one. Otherwise it replays the last change, from the last
        // selected position to the selected one; a change from page 1 to page 3 gives 1 and 3.
        final int unselectedSelect = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectedPosition() : indicatorConfig.getLastSelectedPosition();
        final int selectedPosition = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectingPosition() : indicatorConfig.getSelectedPosition();

        // Both positions are turned into pixel coordinates along the indicator through
        // CoordinateUtils, using the same config.
        final int selectedCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, unselectedSelect);
        final int nextCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, selectedPosition);

        // Holds the offset for the current orientation: the horizontal offset for a horizontal
        // layout, otherwise the vertical one.
        final int orientation = indicatorConfig.getOrientation() == Orientation.HORIZONTAL ?
                indicatorConfig.getHorizontalOffset() : indicatorConfig.getVerticalOffset();

        final int height = indicatorConfig.getRadius();

        final int radius = indicatorConfig.getRadius();
        final long duration = indicatorConfig.getAnimationDuration();

        // The drop moves between offset + 3 * radius and offset + radius; with an offset of 10 and
        // a radius of 6 these are 28 and 16. Here the duration is set with setDropDuration before
        // withDrop, while most other create methods call setDuration last.
        BaseAnimation drop = animationProvider.getDropAnimation()
                .setDropDuration(duration)
                .withDrop(selectedCoordinate, nextCoordinate,
                        orientation + (3 * height), orientation + height, radius);

        if (isInteractive) {
            drop.setProgress(progress);
        } else {
            drop.start();
        }

        currentAnimation = drop;
    }

    public final void createSwapAnimation() {
        // Positions and coordinates are chosen exactly as in createDropAnimation; only the two
        // coordinates and the duration reach the swap animation.
        final int unselectedSelect = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectedPosition() : indicatorConfig.getLastSelectedPosition();
        final int selectedPosition = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectingPosition() : indicatorConfig.getSelectedPosition();

        final int selectedCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, unselectedSelect);
        final int nextCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, selectedPosition);
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation swap = animationProvider.getSwapAnimation()
                .withSwap(selectedCoordinate, nextCoordinate)
                .setDuration(duration);

        if (isInteractive) {
            swap.setProgress(progress);
        } else {
            swap.start();
        }

        currentAnimation = swap;
    }

    public final void createSlideAnimation() {
        // Same position and coordinate selection as the drop and swap animations; the slide gets
        // only the two coordinates and the duration.
        final int unselectedSelect = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectedPosition() : indicatorConfig.getLastSelectedPosition();
        final int selectedPosition = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectingPosition() : indicatorConfig.getSelectedPosition();

        final int selectedCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, unselectedSelect);
        final int nextCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, selectedPosition);
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation slide = animationProvider.getSlideAnimation()
                .withSlide(selectedCoordinate, nextCoordinate)
                .setDuration(duration);

        if (isInteractive) {
            slide.setProgress(progress);
        } else {
            slide.start();
        }

        currentAnimation = slide;
    }

    public final void createThinWormAnimation() {
        final int unselectedSelect = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectedPosition() : indicatorConfig.getLastSelectedPosition();
        final int selectedPosition = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectingPosition() : indicatorConfig.getSelectedPosition();

        final int selectedCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, unselectedSelect);
        final int nextCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, selectedPosition);
        // True only when the target position is greater than the start: 2 to 4 gives true, while 4
        // to 2 or 3 to 3 gives false.
        final boolean isRightSide = selectedPosition > unselectedSelect;

        // The configured radius is passed to the worm as its height.
        final int height = indicatorConfig.getRadius();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation worm = animationProvider.getThinWormAnimation()
                .withThinWorm(selectedCoordinate, nextCoordinate, height, isRightSide)
                .setThinWormDuration(duration);

        if (isInteractive) {
            worm.setProgress(progress);
        } else {
            worm.start();
        }

        currentAnimation = worm;
    }

    public final void createWormAnimation() {
        final int unselectedSelect = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectedPosition() : indicatorConfig.getLastSelectedPosition();
        final int selectedPosition = indicatorConfig.isInteractiveAnimation() ? indicatorConfig.getSelectingPosition() : indicatorConfig.getSelectedPosition();

        final int selectedCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, unselectedSelect);
        final int nextCoordinate = CoordinateUtils.getCoordinate(indicatorConfig, selectedPosition);
        // Direction flag is computed as in createThinWormAnimation, and the radius is again passed
        // as the height.
        final boolean isRightSide = selectedPosition > unselectedSelect;

        final int height = indicatorConfig.getRadius();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation worm = animationProvider.getWormAnimation()
                .withWorm(selectedCoordinate, nextCoordinate, height, isRightSide)
                .setWormDuration(duration);

        if (isInteractive) {
            worm.setProgress(progress);
        } else {
            worm.start();
        }

        currentAnimation = worm;
    }

    public final void createFillAnimation() {
        final int unselectedColor = indicatorConfig.getUnselectedColor();
        final int selectedColor = indicatorConfig.getSelectedColor();
        final int unselectedRadius = indicatorConfig.getRadius();
        // Besides the colours and radius, the fill animation also receives the stroke width.
        final int stroke = indicatorConfig.getStroke();
        final long duration = indicatorConfig.getAnimationDuration();

        BaseAnimation fill = animationProvider.getFillAnimation()
                .withFill(selectedColor, unselectedColor, unselectedRadius, stroke)
                .setDuration(duration);

        if (isInteractive) {
            fill.setProgress(progress);
        } else {
            fill.start();
        }

        currentAnimation = fill;
    }

    /**
     * Ends only the last animation a create method stored; before any dispatch, or after only NONE
     * dispatches, there is nothing to end.
     */
    public void stopAnimation() {
        if (currentAnimation != null) {
            currentAnimation.end();
        }
    }
}
