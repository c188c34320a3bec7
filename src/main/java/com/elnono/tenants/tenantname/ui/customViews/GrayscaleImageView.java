/*
 * An image view that draws its image in greyscale by applying a zero-saturation colour filter in
 * its constructor.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GrayscaleImageView extends AppCompatImageView {

    public GrayscaleImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes defStyleAttr fall back to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public final void applyGrayscale() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to a grey of similar brightness. The filter stays on the
        // view, so drawables set later are drawn grey as well.
        colorMatrix.setSaturation(0.0f);
        setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public GrayscaleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyGrayscale();
    }

    // Fills in the defaults for the arguments whose bit is set in the mask
    public GrayscaleImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
