/*
 * The axis along which the dots are laid out. CoordinateUtils uses it to choose the horizontal or
 * vertical offset.
 */
package pageindicator.config;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
