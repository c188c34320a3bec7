/*
 * A number picker with a transparent divider, preset text sizes, and one call that colours both
 * normal and selected text.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.theporter.app.R;

import com.shawnlin.numberpicker.NumberPicker;

public final class ExtendedNumberPicker extends NumberPicker {
    public ExtendedNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyDefaults();
    }

    public final void applyDefaults() {
        setDividerColor(0);
        setTextSize(R.dimen.text);
        setSelectedTextSize(R.dimen.text_normal);
    }

    public final void setNumberPickerTextColor(int color) {
        // Both colours are set to the same value, so colour alone no longer marks the selected
        // value.
        setTextColor(color);
        setSelectedTextColor(color);
    }
}
