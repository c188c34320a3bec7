/*
 * The kinds of page-indicator animation that a configuration can choose.
 */
package pageindicator.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
