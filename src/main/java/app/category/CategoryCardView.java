/*
 * Shows one menu category's title in a checkable Material card whose colours and corners come from
 * a TemplatedUiStyler's settings. The constructor builds the card flat, with no stroke, and adds a
 * padded text view. setUpWithCategory stores the category and shows its title. setUiDecorator
 * stores the styler and calls refresh, which applies the checked-state background, the text colour
 * and the corner radius. setCategorySelected flips the checked state and updates the text colour
 * and elevation to match. Until a styler is set, refresh and updateTextColor do nothing.
 */
package app.category;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.theporter.app.R;

import app.listrows.AbstractMenuCategory;
import app.ui.theme.TemplatedUiStyler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryCardView extends MaterialCardView {
    /**
     * Read once from resources in the constructor; it is applied only while the card is selected,
     * and the card starts at 0.
     */
    public final float defaultElevation;
    public AbstractMenuCategory category;
    public final TextView textView;
    public TemplatedUiStyler uiDecorator;

    public final AbstractMenuCategory getCategory() {
        return this.category;
    }

    public final TemplatedUiStyler getUiDecorator() {
        return this.uiDecorator;
    }

    public final boolean isSelectedState() {
        return isChecked();
    }

    public final ColorStateList createBackgroundTint(TemplatedUiStyler uiDecor) {
        // ColorStateList uses the first state set that matches. The single-state set maps to the
        // primary action background colour, and the empty set matches any state and gives colour
        // 0, which is transparent. In the reverse order the empty set would always win.
        return new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, new int[]{uiDecor.getSettings().getPrimaryActionBackgroundColor(), 0});
    }

    public final void refresh() {
        TemplatedUiStyler templatedUiStyler = this.uiDecorator;
        // With no styler yet, refresh leaves the card untouched, so callers can invoke it before
        // setUiDecorator.
        if (templatedUiStyler != null) {
            setCardBackgroundColor(createBackgroundTint(templatedUiStyler));
            // Uses the current checked state, so a card that is already selected keeps its
            // selected text colour when the styler changes.
            updateTextColor(isSelectedState());
            templatedUiStyler.applyCornerRadius(this);
        }
    }

    public final void updateTextColor(boolean isSelected) {
        TemplatedUiStyler templatedUiStyler = this.uiDecorator;
        if (templatedUiStyler != null) {
            this.textView.setTextColor(isSelected ? templatedUiStyler.getSettings().getPrimaryActionTextColor() : templatedUiStyler.getSettings().getBodyTextColor());
        }
    }

    public final void setCategorySelected(boolean isSelected) {
        // Reacts only to a real change, so repeating the same value does not reapply the text
        // colour or elevation.
        if (isChecked() != isSelected) {
            setChecked(isSelected);
            updateTextColor(isSelected);
            // Selected cards are raised to defaultElevation and unselected cards are flat at 0,
            // which matches the constructor's starting elevation.
            setCardElevation(isSelected ? this.defaultElevation : 0.0f);
        }
    }

    public final void setUiDecorator(TemplatedUiStyler uiDecorator) {
        this.uiDecorator = uiDecorator;
        refresh();
    }

    public final void setUpWithCategory(AbstractMenuCategory menuCategory) {
        Intrinsics.checkNotNullParameter(menuCategory, "category");
        this.category = menuCategory;
        // Only the title is displayed; the category is kept for getCategory.
        this.textView.setText(menuCategory.getTitle());
    }

    public CategoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.defaultElevation = context.getResources().getDimension(R.dimen.default_elevation);
        setCardElevation(0.0f);
        setStrokeWidth(0);
        setCheckable(true);
        // A colour-0 drawable replaces the checked icon, so checking the card shows no visible
        // icon.
        setCheckedIcon(new ColorDrawable(0));
        CustomFontTextView customFontTextView = new CustomFontTextView(context);
        customFontTextView.setTextSize(0, customFontTextView.getResources().getDimension(R.dimen.text_normal));
        customFontTextView.setGravity(17);
        // The same pixel value pads all four sides.
        int dimensionPixelSize = customFontTextView.getResources().getDimensionPixelSize(R.dimen.default_margin_medium);
        customFontTextView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        this.textView = customFontTextView;
        addView(this.textView, -1, -2);
    }

    public CategoryCardView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 of mask is set, attributeSet is replaced by null before delegating; no other
        // bit is examined.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
