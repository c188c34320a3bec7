/*
 * A Material card that can derive one side of its size from the other by a fixed ratio. The ratio,
 * the enabled flag and the dominant side come from XML attributes at construction or from the
 * setters, and onMeasure reads them. When the ratio is enabled, onMeasure keeps the dominant
 * side's spec and replaces the other with an exact size before the card measures normally. The
 * setters request a new layout so that a change takes effect on the next pass.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.di.StyleableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AspectRatioCardView extends MaterialCardView {

    public static final Companion Companion = new Companion(null);
    /**
     * Multiplier applied to the dominant side. When the attribute is absent it stays 1.0, so an
     * enabled card comes out square.
     */
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    // 0: the height follows the width, 1: the width follows the height
    public int dominantMeasurement;

    public AspectRatioCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.aspectRatio = 1.0f;
        // Attribute indices 0, 1 and 2 supply the ratio, the enabled flag and the dominant side.
        // The array is recycled once all three are read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.aspectRatioCardView);
        this.aspectRatio = obtainStyledAttributes.getFloat(0, 1.0f);
        this.aspectRatioEnabled = obtainStyledAttributes.getBoolean(1, false);
        this.dominantMeasurement = obtainStyledAttributes.getInt(2, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.aspectRatioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int measurement = this.dominantMeasurement;
        if (measurement == 0) {
            // Only the size of the width spec is used, not its mode. The height is forced to width
            // times ratio in EXACTLY mode: a width of 300 px and a ratio of 0.5 give a height of
            // 150 px, truncated toward zero.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (((float) widthSize) * this.aspectRatio), 1073741824);
        } else if (measurement == 1) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (((float) heightSize) * this.aspectRatio), 1073741824);
        } else {
            // The constructor stores any attribute value unchecked, so a value other than 0 or 1
            // fails only here, at measure time.
            throw new IllegalStateException("Unknown measurement with ID " + this.dominantMeasurement);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // While disabled the ratio does not affect measurement, so no relayout is needed.
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    public final void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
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

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
