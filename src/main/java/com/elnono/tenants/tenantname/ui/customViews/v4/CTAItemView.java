/*
 * Renders a card-style call-to-action whose colours, border, title and optional image depend on an
 * active flag, an optional image and theme settings. Every setter stores its value and calls
 * refreshViews, which rebuilds the whole appearance from the current state. setUpWithItem supplies
 * the item and the theme. The binding is created in onFinishInflate, so refreshViews, and with it
 * every setter, needs inflation to have finished first.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.core.optional.ViewUtilsKt;
import app.databinding.CtaItemBinding;
import app.ui.theme.TemplatedUiSettings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;
import com.dorvono.peppersdk.model.view.ModuleItem;

public final class CTAItemView extends MaterialCardView {
    /**
     * Used as the title only while active; otherwise the item's title is shown.
     */
    public CharSequence activeText;
    public boolean active;
    public CtaItemBinding binding;
    public Drawable image;
    public ModuleItem item;
    public TemplatedUiSettings templatedUiSettings;

    /**
     * This two-argument constructor is the only one, and it is the form used when inflating from
     * XML.
     */
    public CTAItemView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    private final int getButtonBackgroundColor() {
        // Being active swaps the two theme colours: the text colour fills the card and the
        // background colour goes to the title. Fixed fallback colours apply when no settings have
        // been set.
        if (active) {
            final TemplatedUiSettings templatedUiSettings = this.templatedUiSettings;
            return (templatedUiSettings != null) ? templatedUiSettings.getPrimaryActionTextColor() : -1;
        } else {
            final TemplatedUiSettings templatedUiSettings2 = this.templatedUiSettings;
            return (templatedUiSettings2 != null) ? templatedUiSettings2.getPrimaryActionBackgroundColor() : -16777216;
        }
    }

    private final int getButtonBorderWidth() {
        if (active) {
            // When active, the border is 1.5 density-independent pixels converted to pixels; when
            // inactive, there is no border.
            return (int)TypedValue.applyDimension(1, 1.5f, this.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private final CharSequence getTitleText() {
        if (active) {
            return this.activeText;
        }
        final ModuleItem item = this.item;
        // Null when no item has been set.
        return (item != null) ? item.getTitle() : null;
    }

    private final int getTitleTextColor() {
        if (active) {
            final TemplatedUiSettings templatedUiSettings = this.templatedUiSettings;
            return (templatedUiSettings != null) ? templatedUiSettings.getPrimaryActionBackgroundColor() : -16777216;
        } else {
            final TemplatedUiSettings templatedUiSettings2 = this.templatedUiSettings;
            return (templatedUiSettings2 != null) ? templatedUiSettings2.getPrimaryActionTextColor() : -1;
        }
    }

    public final CharSequence getActiveText() {
        return this.activeText;
    }

    public final Drawable getImage() {
        return this.image;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final CtaItemBinding bind = CtaItemBinding.bind(this);
        this.binding = bind;
    }

    public final void refreshViews() {
        this.setCardBackgroundColor(this.getButtonBackgroundColor());
        this.binding.titleTv.setTextColor(this.getTitleTextColor());
        this.binding.titleTv.setText(this.getTitleText());
        // Without an image, the border belongs to the card itself.
        if (this.image == null) {
            final ImageScaleView imageView = this.binding.imageView;
            ViewUtilsKt.setVisible(imageView, false);
            this.binding.imageView.setImageDrawable(null);
            this.setStrokeWidth(this.getButtonBorderWidth());
            this.binding.titleTv.setBackground(null);
        } else {
            final ImageScaleView imageView = this.binding.imageView;
            ViewUtilsKt.setVisible(imageView, true);
            this.binding.imageView.setImageDrawable(this.image);
            this.setStrokeWidth(0);
            // With an image the border is drawn around the title only, rounded at the bottom corners.
            final GradientDrawable drawable = new GradientDrawable();
            // The border colour comes from the card's stroke colour, which is set in
            // setUpWithItem.
            drawable.setStroke(this.getButtonBorderWidth(), this.getStrokeColorStateList());
            // Eight values give one x/y radius pair per corner, clockwise from the top-left. The
            // top two corners are square and the bottom two use the card radius.
            drawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.getRadius(), this.getRadius(),
                    this.getRadius(), this.getRadius()});
            this.binding.titleTv.setBackground(drawable);
        }
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
        this.refreshViews();
    }

    public final void setActiveText(final CharSequence activeText) {
        this.activeText = activeText;
        this.refreshViews();
    }

    public final void setImage(final Drawable image) {
        this.image = image;
        this.refreshViews();
    }

    public final void setUpWithItem(final ModuleItem item, final TemplatedUiSettings templatedUiSettings) {
        this.item = item;
        this.templatedUiSettings = templatedUiSettings;
        // templatedUiSettings is read directly here, so it must be non-null. Its primary action
        // background colour becomes the border colour.
        this.setStrokeColor(templatedUiSettings.getPrimaryActionBackgroundColor());
        this.refreshViews();
    }
}
