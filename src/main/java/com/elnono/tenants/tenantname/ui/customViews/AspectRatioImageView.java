/*
 * An image view that, once enabled, reshapes its measured size so that one side follows the other
 * by a ratio. It lets the image view measure normally first and then overwrites the measured width
 * or height, so the result can differ from what the parent's spec allowed. Settings come from XML
 * attributes or the code constructor. The setters change them and request a new layout.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.StyleableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AspectRatioImageView extends AppCompatImageView {

    public static final Companion Companion = new Companion(null);
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    // 0: the height follows the width, 1: the width follows the height
    public int dominantMeasurement;

    /**
     * The ratio arrives as an int, so only whole numbers such as 2 are possible here, and the
     * ratio is switched on at once. The dominant value is stored unchecked, so anything other than
     * 0 or 1 throws on the first measure.
     */
    public AspectRatioImageView(Context context, int aspectRatio, int dominantMeasurement) {
        super(context);
        this.aspectRatio = (float) aspectRatio;
        this.aspectRatioEnabled = true;
        this.dominantMeasurement = dominantMeasurement;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatioEnabled) {
            int measurement = this.dominantMeasurement;
            if (measurement == 0) {
                // A measured width of 200 px and a ratio of 1.5 give a height of 300 px, truncated
                // to an int.
                setMeasuredDimension(getMeasuredWidth(), (int) (((float) getMeasuredWidth()) * this.aspectRatio));
            } else if (measurement == 1) {
                // The width is derived from the height that the superclass has already measured.
                setMeasuredDimension((int) (((float) getMeasuredHeight()) * this.aspectRatio), getMeasuredHeight());
            } else {
                throw new IllegalStateException("Unknown measurement with ID " + this.dominantMeasurement);
            }
        }
    }

    public final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    public final void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        // Turning the ratio on or off changes measurement either way, so the layout request here
        // is unconditional.
        requestLayout();
    }

    public final void setDominantMeasurement(int measurement) {
        if (measurement == 0 || measurement == 1) {
            this.dominantMeasurement = measurement;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Invalid measurement type.".toString());
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final boolean getAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    public final int getDominantMeasurement() {
        return this.dominantMeasurement;
    }

    /**
     * Attribute indices 0, 1 and 2 supply the ratio, the enabled flag and the dominant side. If
     * they are absent, the ratio is 1.0, it is disabled, and the height follows the width.
     */
    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.aspectRatio = 1.0f;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.aspectRatioImageView);
        this.aspectRatio = obtainStyledAttributes.getFloat(0, 1.0f);
        this.aspectRatioEnabled = obtainStyledAttributes.getBoolean(1, false);
        this.dominantMeasurement = obtainStyledAttributes.getInt(2, 0);
        obtainStyledAttributes.recycle();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
