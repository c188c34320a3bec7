/*
 * Writes the count, radius, padding and both colours from a view's XML attributes into the
 * ShadowConfig passed at construction. The config is changed in place, so anything else that holds
 * the same object sees the new values once initAttributes returns.
 */
package app.ui.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.theporter.app.R;

import pageindicator.config.ShadowConfig;

/**
 * Reads the indicator's attributes (res/values/p03_attrs.xml) into its config; an attribute that
 * is not set keeps the config's value.
 */
public class ShadowStyleReader {
    /**
     * Shared with the caller; initAttributes writes its fields directly and does not copy it.
     */
    private final ShadowConfig config;

    public ShadowStyleReader(ShadowConfig config) {
        this.config = config;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // With no attribute set there is nothing to read, and the config is left as it is.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        config.count = array.getInt(R.styleable.PageIndicator_indicatorCount, config.count);
        // Radius and padding are read as dimensions and converted to whole pixels for this
        // screen's density.
        config.radius = array.getDimensionPixelSize(R.styleable.PageIndicator_indicatorRadius, config.radius);
        config.padding = array.getDimensionPixelSize(R.styleable.PageIndicator_indicatorPadding, config.padding);
        config.selectedColor = array.getColor(R.styleable.PageIndicator_indicatorSelectedColor, config.selectedColor);
        config.unselectedColor = array.getColor(R.styleable.PageIndicator_indicatorUnselectedColor, config.unselectedColor);
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        array.recycle();
    }
}
