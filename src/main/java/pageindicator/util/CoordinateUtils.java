package pageindicator.util;

import pageindicator.config.Orientation;
import pageindicator.config.ShadowConfig;

public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * The centre of the dot at position along the indicator's axis: the offset, then one step of
     * diameter, stroke and padding per dot before it.
     */
    public static int getCoordinate(ShadowConfig config, int position) {
        int radius = config.getRadius();
        int stroke = config.getStroke();
        int offset = config.getOrientation() == Orientation.HORIZONTAL ? config.getHorizontalOffset() : config.getVerticalOffset();
        return offset + stroke + radius + position * (2 * radius + 2 * stroke + config.padding);
    }
}
