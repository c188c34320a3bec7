/*
 * A text view whose typeface is an icon font resource, so its characters are drawn as icon glyphs.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.theporter.app.R;

import androidx.core.content.res.ResourcesCompat;

public final class IconTextView extends AppCompatTextView {
    public IconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyIconFont(context);
    }

    public final void applyIconFont(Context context) {
        // The font is loaded synchronously while the view is built.
        setTypeface(ResourcesCompat.getFont(context, R.font.simple_line_icons_pro));
    }
}
