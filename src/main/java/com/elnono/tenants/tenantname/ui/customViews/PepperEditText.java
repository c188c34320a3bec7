/*
 * Text input field that reads its own styleable attributes once, at construction, and copies them
 * into the field's text and hint. Each attribute is first read as a resource reference. When there
 * is none, it is read as a literal value, so both string resources and inline strings in the
 * layout take effect.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

import app.di.StyleableIds;

import kotlin.Unit;

public final class PepperEditText extends TextInputEditText {
    /**
     * Set on the first call to applyStyledAttributes, so a later call returns at once and does not
     * overwrite text or hint with layout values again.
     */
    public boolean attributesLoaded;

    public PepperEditText(Context context, AttributeSet attrs) {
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
            // Indices 0 to 3 are positions inside the StyleableIds.PepperEditText array, not
            // attribute ids.
            if ((tA = context.obtainStyledAttributes(attributeSet, StyleableIds.PepperEditText, 0, 0)) != null) {
                // getResourceId returns -1 when the attribute is absent or is not a reference.
                // Then the literal branch checks hasValue before reading getText.
                int textResId = tA.getResourceId(3, -1);
                if (textResId != -1) {
                    setText(textResId);
                } else {
                    if (tA.hasValue(3)) {
                        setText(tA.getText(3));
                    }
                }
                int hintResId = tA.getResourceId(0, -1);
                if (hintResId != -1) {
                    setText(hintResId);
                } else {
                    if (tA.hasValue(0)) {
                        setText(tA.getText(0));
                    }
                }
                // Index 1 is applied after index 2, so when both are present the hint from index 1
                // is the one that remains.
                int editTextHintResId = tA.getResourceId(2, -1);
                if (editTextHintResId != -1) {
                    setHint(editTextHintResId);
                } else if (tA.hasValue(2)) {
                    setHint(tA.getText(2));
                }
                int editTextHintResId1 = tA.getResourceId(1, -1);
                if (editTextHintResId1 != -1) {
                    setHint(editTextHintResId1);
                } else if (tA.hasValue(1)) {
                    setHint(tA.getText(1));
                }
                Unit unit = Unit.INSTANCE;
                // Returns the TypedArray to the framework's pool. tA must not be read after this.
                tA.recycle();
            }
        }
    }
}
