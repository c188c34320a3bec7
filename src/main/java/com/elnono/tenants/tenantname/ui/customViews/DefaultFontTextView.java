/*
 * A text view with a bold flag, set from an XML attribute or in code, that switches its current
 * typeface between bold and normal style.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.di.StyleableIds;

import java.util.Objects;

public final class DefaultFontTextView extends PepperTextView {

    public boolean bold;

    public DefaultFontTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    private final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.defaultFontTextView);
            if (obtainStyledAttributes != null) {
                setBold(obtainStyledAttributes.getBoolean(0, false));
                obtainStyledAttributes.recycle();
            }
        }
    }

    public final void applyBoldStyle() {
        if (this.bold) {
            // Style 1 is bold and style 0 is normal. The typeface family is kept and only the
            // style changes.
            setTypeface(getTypeface(), 1);
        } else {
            setTypeface(getTypeface(), 0);
        }
    }

    public final void setBold(boolean bold) {
        // This acts only on a change. With the default of false and the attribute false or absent,
        // the typeface is never touched.
        if (this.bold != bold) {
            this.bold = bold;
            applyBoldStyle();
        }
    }

    public DefaultFontTextView(Context context, AttributeSet attributeSet) {
        super(context, Objects.requireNonNull(attributeSet));
        applyAttributes(context, attributeSet);
    }
}
