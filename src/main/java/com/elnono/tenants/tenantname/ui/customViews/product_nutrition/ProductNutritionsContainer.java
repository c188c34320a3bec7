/*
 * Shows a vertical, horizontally padded list of nutrition views, one per nutrient group, and
 * reuses existing child views where it can. setUpWithProductNutritions rebuilds the list.
 * refreshVisibility then pushes the onlyShowCalories flag into every child and hides the whole
 * container when no child ends up visible, and applyUiDecorator styles the children. The two
 * private setters are reached through updateOnlyShowCalories and setDecorator; each stores its
 * value and reapplies it at once.
 */
package com.elnono.tenants.tenantname.ui.customViews.product_nutrition;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import app.core.optional.ViewUtilsKt;
import app.menu.product.NutrientGroup;
import app.ui.theme.TemplatedUiStyler;

import nutrition.NutritionInfoView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

public final class ProductNutritionsContainer extends LinearLayout {
    /**
     * Kept in child order. Entries beyond the current group count are removed from both this list
     * and the layout on the next setup.
     */
    public final List<NutritionInfoView> nutritionViews;

    /**
     * Passed to every child on each refreshVisibility, including children created later.
     */
    public boolean onlyShowCalories;

    public TemplatedUiStyler uiDecorator;

    // Default-arguments constructor: bits of the mask select which parameters take their defaults.
    public ProductNutritionsContainer(
            final Context context,
            final AttributeSet set,
            final int defStyleAttr,
            final int defStyleRes,
            final int mask,
            final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public final void applyUiDecorator() {
        final TemplatedUiStyler uiDecorator = this.uiDecorator;
        // A null decorator leaves the children styled as they were rather than clearing them.
        if (uiDecorator != null) {
            for (final NutritionInfoView nutritionInfoView : this.nutritionViews) {
                nutritionInfoView.setUiDecorator(uiDecorator);
            }
        }
    }

    public final void refreshVisibility() {
        final Iterator<NutritionInfoView> iterator = this.nutritionViews.iterator();
        while (iterator.hasNext()) {
            // The flag reaches the children before the check below, so the check sees their state
            // after the flag is applied.
            iterator.next().setOnlyShowCalories(this.onlyShowCalories);
        }
        final List<NutritionInfoView> nutritionViews = this.nutritionViews;
        final boolean isCollection = nutritionViews instanceof Collection;
        boolean anyVisible = false;
        // The container is shown only while at least one nutrition view is visible.
        search:
        {
            // An empty list skips the loop and leaves the container hidden.
            if (!isCollection || !nutritionViews.isEmpty()) {
                for (final NutritionInfoView nutritionInfoView : nutritionViews) {
                    if (ViewUtilsKt.isVisible(nutritionInfoView)) {
                        anyVisible = true;
                        break search;
                    }
                }
            }
            anyVisible = false;
        }
        ViewUtilsKt.setVisible(this, anyVisible);
    }

    private void setOnlyShowCalories(final boolean onlyShowCalories) {
        this.onlyShowCalories = onlyShowCalories;
        this.refreshVisibility();
    }

    private void setUiDecorator(final TemplatedUiStyler uiDecorator) {
        this.uiDecorator = uiDecorator;
        this.applyUiDecorator();
    }

    public final void updateOnlyShowCalories(final boolean onlyShowCalories) {
        this.setOnlyShowCalories(onlyShowCalories);
    }

    public final void setDecorator(final TemplatedUiStyler uiDecorator) {
        this.setUiDecorator(uiDecorator);
    }

    public final void setUpWithProductNutritions(final List<NutrientGroup> nutritions) {
        // The first min(existing, new) views are kept for reuse. Example: 3 existing views and 2
        // groups keep the first 2 and remove the third; 1 existing view and 3 groups reuse it and
        // create 2 more.
        final List<NutritionInfoView> reusableViews = CollectionsKt.take(this.nutritionViews, nutritions.size());
        final Iterator<NutritionInfoView> iterator = CollectionsKt.minus(this.nutritionViews, reusableViews).iterator();
        while (iterator.hasNext()) {
            this.removeView(iterator.next());
        }
        // The list is rebuilt below from reused and new views, in group order.
        this.nutritionViews.clear();
        int index = 0;
        for (final NutrientGroup nutrientGroup : nutritions) {
            final int nextIndex = index + 1;
            // Guards the int counter against wrapping negative on very large inputs.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Becomes null once the reusable views run out, which switches to creating a new view.
            final NutritionInfoView nutritionInfoView = CollectionsKt.getOrNull(reusableViews, index);
            if (nutritionInfoView != null) {
                nutritionInfoView.setUpWithNutritionInformation(nutrientGroup);
                this.nutritionViews.add(nutritionInfoView);
            }
            else {
                final Context context = this.getContext();
                // Mask 14 leaves the second to fourth arguments at their defaults.
                final NutritionInfoView view = new NutritionInfoView(context, null, 0, 0, 14, null);
                view.setUpWithNutritionInformation(nutrientGroup);
                // New views are appended after the reused ones, at full width and wrapping their
                // height.
                this.addView(view, -1, -2);
                this.nutritionViews.add(view);
            }
            index = nextIndex;
        }
        // Visibility is refreshed before styling. Both run on every setup, so new views get the
        // current flag and decorator.
        this.refreshVisibility();
        this.applyUiDecorator();
    }

    public ProductNutritionsContainer(final Context context, final AttributeSet set) {
        this(context, set, 0, 0, 12, null);
    }

    public ProductNutritionsContainer(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        this.nutritionViews = new ArrayList<NutritionInfoView>();
        this.setOrientation(1);
        // 16 density-independent pixels, converted to pixels for this display.
        ViewUtilsKt.setPaddingXY(this, (int) TypedValue.applyDimension(1, 16.0f, this.getResources().getDisplayMetrics()), 0);
        // In the layout editor, sample data fills the view so the preview has content.
        if (this.isInEditMode()) {
            this.setUpWithProductNutritions(CollectionsKt.listOf(new NutrientGroup("Nutrition", CollectionsKt.listOf(new NutrientGroup.Nutrient("Energy", "550 kcal", true)))));
        }
    }
}
