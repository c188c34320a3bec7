/*
 * Material button that reads its styled text attributes once, right after construction, and
 * removes the default top and bottom insets.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.di.StyleableIds;

public class PepperButton extends MaterialButton {
    /**
     * Guards readAttributes so that a second call changes nothing.
     */
    public boolean attributesApplied;

    public PepperButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public /* synthetic */ PepperButton(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask means the caller left out the attribute set, which then becomes null.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (this.attributesApplied) {
            return;
        }
        this.attributesApplied = true;
        // Insets are removed even when no attributes were given.
        setInsetTop(0);
        setInsetBottom(0);
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.PepperButton);
        if (typedArray == null) {
            return;
        }
        // Index 1 is read first and index 0 second; each prefers a string resource over literal
        // text, and when both are set the text from index 0 is what stays shown.
        int resourceId = typedArray.getResourceId(1, -1);
        if (resourceId != -1) {
            setText(resourceId);
        } else if (typedArray.hasValue(1)) {
            setText(typedArray.getText(1));
        }
        int resourceId2 = typedArray.getResourceId(0, -1);
        if (resourceId2 != -1) {
            setText(resourceId2);
        } else if (typedArray.hasValue(0)) {
            setText(typedArray.getText(0));
        }
        typedArray.recycle();
    }
}
