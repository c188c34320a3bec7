/*
 * A text view that applies a custom typeface and multiplies every text size by a factor. The
 * factor comes from an integer resource read as a percentage.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.theporter.app.R;

import app.util2.FontManager;

import java.util.Objects;

public final class CustomFontTextView extends PepperTextView {
    public float fontScale = 1.0f;

    public CustomFontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public final void applyFont(Context context) {
        FontManager.setCustomTypeface(context, this);
        // An integer of 110 gives 1.1. The next line pushes the current pixel size back through
        // the override so it is scaled once, and each further call of applyFont scales it again.
        this.fontScale = ((float) getResources().getInteger(R.integer.app_fontScale)) / 100.0f;
        setTextSize(0, getTextSize());
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(2, size);
    }

    public CustomFontTextView(Context context, AttributeSet attributeSet) {
        super(context, Objects.requireNonNull(attributeSet));
        applyFont(context);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size * this.fontScale);
    }
}
