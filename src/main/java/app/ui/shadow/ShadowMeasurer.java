package app.ui.shadow;

import android.util.Pair;
import android.view.View;

import pageindicator.config.Orientation;
import pageindicator.config.ShadowConfig;

/**
 * Sizes the indicator: all dots with their padding along its axis and one dot across, within what
 * the parent's measure specs allow.
 */
public class ShadowMeasurer {

    public Pair<Integer, Integer> measure(ShadowConfig config, int widthMeasureSpec, int heightMeasureSpec) {
        int dot = 2 * (config.getRadius() + config.getStroke());
        int along = config.count * dot + Math.max(0, config.count - 1) * config.padding;
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        int width = View.resolveSize(horizontal ? along : dot, widthMeasureSpec);
        int height = View.resolveSize(horizontal ? dot : along, heightMeasureSpec);
        return Pair.create(width, height);
    }
}
