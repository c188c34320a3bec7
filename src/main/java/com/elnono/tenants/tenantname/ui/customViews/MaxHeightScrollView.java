/*
 * A scroll view that, when given a maximum height attribute, measures no taller than that cap and
 * scrolls the rest of its content.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.di.StyleableIds;

public final class MaxHeightScrollView extends ScrollView {

    public Integer maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // In the layout editor the attribute is not read, so the preview has no cap.
        if (!isInEditMode()) {
            applyAttributes(context, attributeSet);
        }
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.maxHeightScrollView);
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
            if (dimensionPixelSize != -1) {
                this.maxHeight = Integer.valueOf(dimensionPixelSize);
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer num = this.maxHeight;
        if (num != null) {
            // The parent's height spec is replaced by an AT_MOST spec of the cap, and the parent's
            // size is dropped. With a cap of 300 px, 500 px of content measures 300 px and 200 px
            // measures 200 px, even when the parent offered 250.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(num.intValue(), Integer.MIN_VALUE));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
