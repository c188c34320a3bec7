package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.di.StyleableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaxHeightFrameLayout extends FrameLayout {

    public Integer maxHeight;

    public MaxHeightFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // In the layout editor the attribute is ignored, so the preview shows no cap.
        if (!isInEditMode() && attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.maxHeightFrameLayout);
            if (obtainStyledAttributes != null) {
                int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // -1 marks the attribute as absent, leaving maxHeight null.
                if (dimensionPixelSize != -1) {
                    setMaxHeight(Integer.valueOf(dimensionPixelSize));
                }
                obtainStyledAttributes.recycle();
            }
        }
    }

    // Fills in the defaults for the arguments whose bit is set in the mask
    public MaxHeightFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Integer getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer num = this.maxHeight;
        if (num != null) {
            // Integer.MIN_VALUE is the AT_MOST mode. It replaces the parent's height spec,
            // bounded by the parent's size when one is given, so with a cap of 400 a 600 px
            // child yields 400, even under an EXACTLY parent.
            int cap = num.intValue();
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                cap = Math.min(cap, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(cap, Integer.MIN_VALUE));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Null removes the cap. Relayout is always requested.
     */
    public final void setMaxHeight(Integer num) {
        this.maxHeight = num;
        requestLayout();
    }
}
