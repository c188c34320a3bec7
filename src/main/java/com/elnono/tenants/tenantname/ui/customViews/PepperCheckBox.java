/*
 * Material checkbox that, once per instance, sets its label from styled attributes, preferring a
 * string resource over literal text.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.di.StyleableIds;

public final class PepperCheckBox extends MaterialCheckBox {
    /**
     * Set before any attribute is read, so later calls return at once.
     */
    public boolean attributesApplied;

    public PepperCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (this.attributesApplied) {
            return;
        }
        this.attributesApplied = true;
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.PepperCheckBox);
        if (typedArray == null) {
            return;
        }
        // Index 1 is applied first and index 0 second, so index 0 wins when both are present;
        // resource ids are resolved through context.getString.
        int resourceId = typedArray.getResourceId(1, -1);
        if (resourceId != -1) {
            setText(context.getString(resourceId));
        } else if (typedArray.hasValue(1)) {
            setText(typedArray.getText(1));
        }
        int resourceId2 = typedArray.getResourceId(0, -1);
        if (resourceId2 != -1) {
            setText(context.getString(resourceId2));
        } else if (typedArray.hasValue(0)) {
            setText(typedArray.getText(0));
        }
        typedArray.recycle();
    }
}
