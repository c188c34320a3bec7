/*
 * Text input layout that reads its styleable attributes once, at construction, and applies them as
 * the hint. A string resource reference is resolved through the context first, with a literal
 * value used as the fallback.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import app.di.StyleableIds;

import kotlin.Unit;

public final class PepperTextInputLayout extends TextInputLayout {
    /**
     * Guards applyStyledAttributes so the attributes are applied at most once per instance.
     */
    public boolean attributesLoaded;

    public PepperTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        applyStyledAttributes(context, attrs);
    }

    public final void applyStyledAttributes(Context context, AttributeSet attributeSet) {
        TypedArray tA;
        if (attributesLoaded) {
            return;
        }
        attributesLoaded = true;
        if (attributeSet != null) {
            if ((tA = context.obtainStyledAttributes(attributeSet, StyleableIds.PepperTextInputLayout, 0, 0)) != null) {
                // -1 means no resource reference. For example, a hint given as a literal string
                // gives -1 here and is read through hasValue and getText instead.
                int hintTextResId = tA.getResourceId(0, -1);
                if (hintTextResId != -1) {
                    setHint(context.getString(hintTextResId));
                } else if (tA.hasValue(0)) {
                    setHint(tA.getText(0));
                }
                // Index 1 also goes to setHint and runs after index 0, so when both are present
                // its value replaces the earlier hint.
                int helperTextResId = tA.getResourceId(1, -1);
                if (helperTextResId != -1) {
                    setHint(context.getString(helperTextResId));
                } else if (tA.hasValue(1)) {
                    setHint(tA.getText(1));
                }
                Unit unit = Unit.INSTANCE;
                // Returns the TypedArray to the pool. It must not be used after this.
                tA.recycle();
            }
        }
    }
}
