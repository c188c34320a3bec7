/*
 * Builds a horizontal row that holds a vertically scrolling list of variant views beside an expand
 * icon. It keeps their selection, expansion, visibility and styling in step with three pieces of
 * state: expanded, selectedVariantId and uiDecorator. setUpWithVariants rebuilds the list. The
 * setters for expanded and selectedVariantId call refreshVariantSelection and then
 * refreshVisibility, and only when the value changes. When collapsed, only the selected variant
 * (if any) stays visible and the icon shows; when expanded, every variant shows and the icon
 * hides. Clicks are only forwarded to the two callbacks, and the container never changes its own
 * expanded or selected state in response.
 */
package com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.core.optional.ViewUtilsKt;
import app.menu.product.Product;
import app.ui.theme.TemplatedUiStyler;
import app.ui.variant.VariantView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ProductVariantPickerContainer extends LinearLayout {
    public final ImageView expandIcon;
    /**
     * Invoked with no argument when the expand icon is tapped; null means a tap does nothing.
     */
    public Function0<Unit> onExpandIconClick;

    /**
     * Receives the variant of whichever child was clicked. It is read at click time, so replacing
     * it after setUpWithVariants still takes effect.
     */
    public Function1<? super Product, Unit> onVariantClick;

    public final ScrollView scrollView;

    /**
     * Mirrors the children of variantsLayout in the same order; setUpWithVariants clears and
     * refills both together.
     */
    public final List<VariantView> variantViews;
    public final LinearLayout variantsLayout;
    public boolean expanded;
    /**
     * Compared against each variant's product id; null means no variant is marked selected.
     */
    public String selectedVariantId;
    /**
     * May be null; it is set through setUiDecorator, which reapplies it at once.
     */
    public TemplatedUiStyler uiDecorator;

    // Default-arguments constructor: bits of the mask select which parameters take their defaults.
    public ProductVariantPickerContainer(
            final Context context,
            final AttributeSet attributeSet,
            final int defStyleAttr,
            final int mask,
            final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void applyUiDecorator() {
        TemplatedUiStyler uiDecorator;
        if ((uiDecorator = this.uiDecorator) != null) {
            uiDecorator.applyIconTint(this.expandIcon);
        }
        // Runs even when the decorator is null, so each variant view receives the current value,
        // null included, while the icon tint is skipped.
        final Iterator<VariantView> iterator = this.variantViews.iterator();
        while (iterator.hasNext()) {
            iterator.next().setUiDecorator(this.uiDecorator);
        }
    }

    public final void refreshVariantSelection() {
        // The icon is shown only while collapsed.
        ViewUtilsKt.setVisible(this.expandIcon, !this.expanded);
        final Iterator<VariantView> iterator = this.variantViews.iterator();
        while (iterator.hasNext()) {
            final VariantView variantView = iterator.next();
            boolean variantSelected = false;
            if (this.selectedVariantId != null) {
                final Product variant = variantView.getVariant();
                // A child with no product, or with no product id, never matches, because the
                // selected id is known to be non-null here.
                if (Intrinsics.areEqual(variant != null ? variant.getProductId() : null, this.selectedVariantId)) {
                    variantSelected = true;
                }
            }
            variantView.setVariantSelected(variantSelected);
            variantView.setExpanded(this.expanded);
        }
    }

    public final void refreshVisibility() {
        final boolean visible = ViewUtilsKt.isVisible(this.expandIcon);
        final boolean expanded = this.expanded;
        // Writes the icon visibility only when it differs from the target, which is !expanded.
        if (visible != !expanded) {
            ViewUtilsKt.setVisible(this.expandIcon, !expanded);
        }
        for (final VariantView variantView : this.variantViews) {
            // The target visibility is expanded || selected. A child is skipped only when it is
            // unselected and already at that target. Example: a collapsed, unselected, hidden
            // child is skipped, while a collapsed, selected child is always set visible.
            if (ViewUtilsKt.isVisible(variantView) == this.expanded && !variantView.getVariantSelected()) {
                continue;
            }
            ViewUtilsKt.setVisible(variantView, this.expanded || variantView.getVariantSelected());
        }
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final Function0<Unit> getOnExpandIvClick() {
        return this.onExpandIconClick;
    }

    public final Function1<Product, Unit> getOnVariantClick() {
        return (Function1<Product, Unit>) this.onVariantClick;
    }

    public final String getSelectedVariantId() {
        return this.selectedVariantId;
    }

    public final TemplatedUiStyler getUiDecorator() {
        return this.uiDecorator;
    }

    public final void setExpanded(final boolean expanded) {
        // Equal values return early, so repeated calls don't refresh the children.
        if (expanded != this.expanded) {
            this.expanded = expanded;
            this.refreshVariantSelection();
            this.refreshVisibility();
        }
    }

    public final void setOnExpandIvClick(final Function0<Unit> onExpandIconClick) {
        this.onExpandIconClick = onExpandIconClick;
    }

    public final void setOnVariantClick(final Function1<? super Product, Unit> onVariantClick) {
        this.onVariantClick = onVariantClick;
    }

    public final void setSelectedVariantId(final String selectedVariantId) {
        // The comparison is null-aware, so setting null when the id is already null is also a
        // no-op.
        if (!Intrinsics.areEqual(selectedVariantId, this.selectedVariantId)) {
            this.selectedVariantId = selectedVariantId;
            this.refreshVariantSelection();
            this.refreshVisibility();
        }
    }

    public final void setUiDecorator(final TemplatedUiStyler uiDecorator) {
        this.uiDecorator = uiDecorator;
        this.applyUiDecorator();
    }

    public final void setUpWithVariants(final List<? extends Product> variants) {
        // Old views are dropped before new ones are built, so nothing from a previous product list
        // survives; an empty list leaves the picker with no variants.
        this.variantsLayout.removeAllViews();
        this.variantViews.clear();
        for (final Product item : variants) {
            final Context context = this.getContext();
            // Mask 6 leaves the second and third arguments at their defaults.
            final VariantView variantView = new VariantView(context, null, 0, 6, null);
            // Styling is applied before the variant is set, so each new view starts with the
            // current decorator.
            variantView.setUiDecorator(this.uiDecorator);
            variantView.setVariant(item);
            variantView.setOnVariantClick(variant -> {
                final Function1<Product, Unit> onVariantClick = this.getOnVariantClick();
                if (onVariantClick != null) {
                    onVariantClick.invoke(variant);
                }
                return Unit.INSTANCE;
            });
            // Each variant spans the full width and wraps its height within the vertical list.
            this.variantsLayout.addView(variantView, -1, -2);
            this.variantViews.add(variantView);
        }
        // Selection must be resolved before visibility, because refreshVisibility reads each
        // child's selected flag.
        this.refreshVariantSelection();
        this.refreshVisibility();
    }

    public ProductVariantPickerContainer(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public ProductVariantPickerContainer(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.variantViews = new ArrayList<VariantView>();
        // Horizontal orientation puts the scroll area first and the expand icon to its right.
        this.setOrientation(0);
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        final ScrollView scrollView = new ScrollView(context);
        scrollView.setId(View.generateViewId());
        this.scrollView = scrollView;
        // Zero width with weight 1 lets the scroll area take all the width the icon leaves free.
        this.addView(this.scrollView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        final LinearLayout variantsLayout = new LinearLayout(context);
        variantsLayout.setOrientation(1);
        variantsLayout.setId(View.generateViewId());
        this.variantsLayout = variantsLayout;
        this.scrollView.addView(this.variantsLayout, -1, -2);
        final ImageView expandIcon = new ImageView(context);
        expandIcon.setId(View.generateViewId());
        expandIcon.setImageResource(com.theporter.app.R.drawable.ic_arrow_right_black);
        // The right-pointing arrow is turned 90 degrees so that it points down.
        expandIcon.setRotation(90.0f);
        final int dimensionPixelSize = expandIcon.getResources()
                .getDimensionPixelSize(com.theporter.app.R.dimen.default_margin_small);
        expandIcon.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        ViewUtilsKt.applySelectableBackground(expandIcon);
        this.expandIcon = expandIcon;
        // The listener forwards through handleExpandIconClick, which reads the callback field at
        // tap time.
        this.expandIcon.setOnClickListener(view -> handleExpandIconClick(this, view));
        this.addView(this.expandIcon, -2, -2);
    }

    /**
     * Only calls the callback; toggling expanded is left to the owner through setExpanded.
     */
    public static final void handleExpandIconClick(final ProductVariantPickerContainer container, final View view) {
        final Function0<Unit> onExpandIconClick = container.onExpandIconClick;
        if (onExpandIconClick != null) {
            onExpandIconClick.invoke();
        }
    }
}
