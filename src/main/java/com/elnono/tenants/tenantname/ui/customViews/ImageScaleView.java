/*
 * An image view that scales its drawable to cover the whole view and pins it to the top or bottom
 * edge, centred horizontally. The scale type comes from an XML attribute through the nested enum's
 * lookup. setFrame rebuilds the image matrix each time bounds are assigned, just before the
 * superclass applies them.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.StyleableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageScaleView extends AppCompatImageView {
    /**
     * The default applies when no attribute set is given. A missing attribute also reads as 0,
     * which maps to TOP_FIT.
     */
    public ScaleType scaleType = ScaleType.TOP_FIT;

    public enum ScaleType {
        TOP_FIT(0),
        BOTTOM_FIT(1);

        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        public final int value;

        private ScaleType(int value) {
            this.value = value;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            // Falls back to TOP_FIT for unknown values
            public final ScaleType fromValue(int value) {
                // A linear scan over the constants. found is set to null when the scan runs past
                // the end, so the return can tell a miss from a match.
                ScaleType found;
                ScaleType[] values = ScaleType.values();
                int index = 0;
                int length = values.length;
                while (true) {
                    if (index >= length) {
                        found = null;
                        break;
                    }
                    found = values[index];
                    if (found.value == value) {
                        break;
                    }
                    index++;
                }
                return found == null ? TOP_FIT : found;
            }
        }
    }

    // Fills in the defaults for the arguments whose bit is set in the mask
    public ImageScaleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float viewWidth = (float) (right - left);
            float viewHeight = (float) (bottom - top);
            float intrinsicWidth = (float) drawable.getIntrinsicWidth();
            float intrinsicHeight = (float) drawable.getIntrinsicHeight();
            float scale = 1.0f;
            if (!(viewWidth == intrinsicWidth) || !(viewHeight == intrinsicHeight)) {
                // The larger factor makes the image cover the view and crops the other side. A 200
                // by 100 px view and a 100 by 100 px drawable give max(2, 1) = 2, so the image
                // becomes 200 by 200 px.
                scale = Math.max(viewWidth / intrinsicWidth, viewHeight / intrinsicHeight);
            }
            float scaledWidth = intrinsicWidth * scale;
            float scaledHeight = intrinsicHeight * scale;
            Matrix imageMatrix = getImageMatrix();
            // Scaling about the origin keeps the top-left corner fixed, so the translation below
            // sets the position by itself.
            imageMatrix.setScale(scale, scale, 0.0f, 0.0f);
            switch (this.scaleType) {
                case TOP_FIT:
                    imageMatrix.postTranslate((viewWidth - scaledWidth) / 2.0f, 0.0f);
                    break;
                case BOTTOM_FIT:
                    // Aligns the bottom edges. In the example the shift is 100 - 200 = -100 px, so
                    // the top half is cut off.
                    imageMatrix.postTranslate((viewWidth - scaledWidth) / 2.0f, viewHeight - scaledHeight);
                    break;
                default:
                    break;
            }
            // The matrix is set back so the view applies the changes made to it.
            setImageMatrix(imageMatrix);
        }
        return super.setFrame(left, top, right, bottom);
    }

    public ImageScaleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public ImageScaleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.imageScaleView);
            if (obtainStyledAttributes != null) {
                this.scaleType = ScaleType.Companion.fromValue(obtainStyledAttributes.getInteger(0, 0));
                obtainStyledAttributes.recycle();
            }
        }
    }
}
