/*
 * Wraps an AnimationManager built from a ShadowConfig and a listener. setVolume is forwarded as a
 * progress update, pause as a stop, and restart as a stop followed by a reset. Because player is a
 * public field, each method first checks it for null and does nothing when it is unset.
 */
package player;

import pageindicator.animation.AnimationManager;
import pageindicator.animation.AnimationProvider;
import pageindicator.config.ShadowConfig;

public class VideoPlayerWrapper {
    public AnimationManager player;

    public VideoPlayerWrapper(ShadowConfig shadowConfig, AnimationProvider.AnimationListener animationListener) {
        this.player = new AnimationManager(shadowConfig, animationListener);
    }

    public void setVolume(float f) {
        AnimationManager animationManager = this.player;
        if (animationManager != null) {
            // The float is passed on unchanged as progress; no range is enforced here.
            animationManager.updateProgress(f);
        }
    }

    public void pause() {
        AnimationManager animationManager = this.player;
        if (animationManager != null) {
            animationManager.stopAnimation();
        }
    }

    public void restart() {
        AnimationManager animationManager = this.player;
        if (animationManager != null) {
            animationManager.stopAnimation();
            // Reset comes only after the stop, and it reads the field again rather than the local
            // copy.
            this.player.reset();
        }
    }
}
