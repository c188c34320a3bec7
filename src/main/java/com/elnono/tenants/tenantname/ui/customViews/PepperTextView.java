/*
 * Text view that can fill its text and hint from its own styleable attributes. The two-argument
 * constructor reads them once. The one-argument constructor, used when building the view in code,
 * skips them entirely. The class is open, so subclasses reuse the same loading.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import app.di.StyleableIds;

import kotlin.Unit;

public class PepperTextView extends AppCompatTextView {
    /**
     * Set on the first applyStyledAttributes call, so repeated calls leave any text or hint set
     * since then in place.
     */
    public boolean attributesLoaded;

    public PepperTextView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Both arguments are checked for null, so passing a null attributeSet throws here, before the
     * null check inside applyStyledAttributes is reached.
     */
    public PepperTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        applyStyledAttributes(context, attributeSet);
    }

    public final void applyStyledAttributes(Context context, AttributeSet attributeSet) {
        TypedArray tA;
        if (attributesLoaded) {
            return;
        }
        attributesLoaded = true;
        if (attributeSet != null) {
            // No default style attribute or style resource is passed, so only values written
            // directly on the view or in its style attribute are found.
            if ((tA = context.obtainStyledAttributes(attributeSet, StyleableIds.PepperTextView)) != null) {
                // -1 means no resource reference. Index 1 is the text and index 0 the hint.
                int textResId = tA.getResourceId(1, -1);
                if (textResId != -1) {
                    setText(context.getString(textResId));
                } else if (tA.hasValue(1)) {
                    setText(tA.getText(1));
                }
                int hintResId = tA.getResourceId(0, -1);
                if (hintResId != -1) {
                    setHint(context.getString(hintResId));
                } else {
                    if (tA.hasValue(0)) {
                        setHint(tA.getText(0));
                    }
                }
                Unit unit = Unit.INSTANCE;
                // Returns the TypedArray to the pool once both values are copied.
                tA.recycle();
            }
        }
    }
}
