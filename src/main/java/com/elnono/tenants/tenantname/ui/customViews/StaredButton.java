/*
 * Checkable button that switches between two labels and shows a star icon only while checked.
 * applyTheme supplies both labels along with the stroke, text, background and icon colors for each
 * state. setChecked reads those labels, which are null until applyTheme runs. setStar simply
 * forwards to setChecked.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.theporter.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;

import app.core.optional.ViewUtilsKt;

import kotlin.TuplesKt;

public final class StaredButton extends PepperButton {
    public String checkedText;
    public String uncheckedText;

    public StaredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setCheckable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Acts only on a real change, so setting the current state again does not reset the text
        // or icon.
        if (isChecked() != checked) {
            super.setChecked(checked);
            if (checked) {
                setText(checkedText);
                setIconResource(R.drawable.ic_star);
                return;
            }
            setText(uncheckedText);
            setIcon(null);
        }
    }

    public final void applyTheme(String checkedText, String uncheckedText, TemplatedUiStyler uiDecorator) {
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        TemplatedUiSettings settings = uiDecorator.getSettings();
        setCornerRadius(uiDecorator.getCornerRadiusPx());
        this.checkedText = checkedText;
        this.uncheckedText = uncheckedText;

        // Shows the unchecked label whatever the current state is. The checked label appears on
        // the next change to checked.
        setText(uncheckedText);

        // 2dp border in the primary action background color
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        setStrokeWidth((int) ViewUtilsKt.dpToPx(2f, resources));
        // The stroke color does not depend on state, so it keeps the primary action background
        // color in both states.
        setStrokeColor(ViewUtilsKt.colorStateListOf(settings.getPrimaryActionBackgroundColor()));

        // Each list pairs a state set with a color, with the checked pair first and the empty
        // state set as the default. Checked uses the body text color, and otherwise the primary
        // action text color applies.
        setTextColor(ViewUtilsKt.buildColorStateList(
                TuplesKt.to(new int[]{android.R.attr.state_checked}, settings.getBodyTextColor()),
                TuplesKt.to(new int[0], settings.getPrimaryActionTextColor())
        ));
        // The checked state uses the plain background color, and the unchecked state uses the
        // primary action background color.
        setBackgroundTintList(ViewUtilsKt.buildColorStateList(
                TuplesKt.to(new int[]{android.R.attr.state_checked}, settings.getBackgroundColor()),
                TuplesKt.to(new int[0], settings.getPrimaryActionBackgroundColor())
        ));
        setIconTint(ViewUtilsKt.buildColorStateList(
                TuplesKt.to(new int[]{android.R.attr.state_checked}, settings.getBodyTextColor()),
                TuplesKt.to(new int[0], settings.getPrimaryActionTextColor())
        ));
    }

    public final void setStar(boolean markStar) {
        setChecked(markStar);
    }
}
