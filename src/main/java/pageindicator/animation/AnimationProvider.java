/*
 * Keeps at most one instance of each animation type, created on first request and returned again
 * on every later call. Each instance receives the listener given to the constructor.
 * AnimationManager fetches from here on each dispatch, so the same object is reconfigured
 * repeatedly rather than rebuilt. The fields are public, so they can also be read or replaced
 * directly.
 */
package pageindicator.animation;

import pageindicator.animation.data.ShadowDecorator;
import pageindicator.animation.type.ColorAnimation;
import pageindicator.animation.type.DropAnimation;
import pageindicator.animation.type.FillAnimation;
import pageindicator.animation.type.ScaleAnimation;
import pageindicator.animation.type.ScaleDownAnimation;
import pageindicator.animation.type.SlideAnimation;
import pageindicator.animation.type.SwapAnimation;
import pageindicator.animation.type.ThinWormAnimation;
import pageindicator.animation.type.WormAnimation;

public class AnimationProvider {
    public ScaleAnimation scaleAnimation;

    public FillAnimation fillAnimation;

    public WormAnimation wormAnimation;

    public ThinWormAnimation thinWormAnimation;

    public SlideAnimation slideAnimation;

    public DropAnimation dropAnimation;

    public ColorAnimation colorAnimation;

    public SwapAnimation swapAnimation;

    public ScaleDownAnimation scaleDownAnimation;

    /**
     * Shared by every animation this provider creates; it is fixed at construction, so animations
     * built later still receive the same one.
     */
    public AnimationListener listener;

    public AnimationProvider(AnimationListener listener) {
        this.listener = listener;
    }

    public ColorAnimation getColorAnimation() {
        // The null check gives lazy creation, and the instance then lasts as long as the provider;
        // every getter below follows the same pattern.
        if (colorAnimation == null) {
            this.colorAnimation = new ColorAnimation(listener);
        }

        return colorAnimation;
    }

    public ScaleAnimation getScaleAnimation() {
        if (scaleAnimation == null) {
            this.scaleAnimation = new ScaleAnimation(listener);
        }

        return scaleAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation() {
        if (scaleDownAnimation == null) {
            this.scaleDownAnimation = new ScaleDownAnimation(listener);
        }

        return scaleDownAnimation;
    }


    public WormAnimation getWormAnimation() {
        if (wormAnimation == null) {
            this.wormAnimation = new WormAnimation(listener);
        }

        return wormAnimation;
    }

    public SlideAnimation getSlideAnimation() {
        if (slideAnimation == null) {
            this.slideAnimation = new SlideAnimation(listener);
        }

        return slideAnimation;
    }

    public FillAnimation getFillAnimation() {
        if (fillAnimation == null) {
            this.fillAnimation = new FillAnimation(listener);
        }

        return fillAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (dropAnimation == null) {
            this.dropAnimation = new DropAnimation(listener);
        }

        return dropAnimation;
    }

    public SwapAnimation getSwapAnimation() {
        if (swapAnimation == null) {
            this.swapAnimation = new SwapAnimation(listener);
        }

        return swapAnimation;
    }

    public ThinWormAnimation getThinWormAnimation() {
        if (thinWormAnimation == null) {
            this.thinWormAnimation = new ThinWormAnimation(listener);
        }

        return thinWormAnimation;
    }

    /**
     * Callback through which animations report a frame as a ShadowDecorator; AnimationManager also
     * calls it with null when the animation type is NONE.
     */
    public interface AnimationListener {

        void onChange(ShadowDecorator decorator);

    }
}
