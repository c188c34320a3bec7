package pageindicator.animation.data;

/**
 * One frame of an indicator animation: the colours, radii and coordinates the running animation
 * has reached. Each animation type fills in the values it animates.
 */
public class ShadowDecorator {
    public int color;
    public int colorReverse;
    public int radius;
    public int radiusReverse;
    public int stroke;
    public int strokeReverse;
    public int coordinate;
    public int coordinateReverse;
    public int rectStart;
    public int rectEnd;
    public int height;
}
