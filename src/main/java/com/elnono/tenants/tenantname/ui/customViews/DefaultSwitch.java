/*
 * A switch that applies the default typeface once per instance and sets its text from up to two
 * XML attributes.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.di.StyleableIds;
import app.util2.FontManager;

public final class DefaultSwitch extends SwitchCompat {
    public boolean initialized;

    public DefaultSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // The guard stops the typeface and text from being applied twice if applyAttributes is
        // called again.
        if (!this.initialized) {
            this.initialized = true;
            FontManager.setDefaultTypeface(context, this);
            if (attributeSet != null) {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.defaultSwitch);
                if (obtainStyledAttributes != null) {
                    // A resource reference is tried first. Otherwise a literal value is read, and
                    // hasValue keeps an absent attribute from clearing the text.
                    int resourceId = obtainStyledAttributes.getResourceId(2, -1);
                    if (resourceId != -1) {
                        setText(resourceId);
                    } else if (obtainStyledAttributes.hasValue(2)) {
                        setText(obtainStyledAttributes.getText(2));
                    }
                    // Index 0 is applied after index 2, so when both are present the text from
                    // index 0 is what remains.
                    int secondResourceId = obtainStyledAttributes.getResourceId(0, -1);
                    if (secondResourceId != -1) {
                        setText(secondResourceId);
                    } else if (obtainStyledAttributes.hasValue(0)) {
                        setText(obtainStyledAttributes.getText(0));
                    }
                    obtainStyledAttributes.recycle();
                }
            }
        }
    }
}
