/*
 * Performs a deferred scroll to a selected category card once the card list has been laid out.
 * CategoriesPickerContainer.refreshLayout installs it when the list is not yet laid out or has a
 * layout pending.
 */
package com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;

import app.category.CategoryCardView;

import kotlin.jvm.internal.Intrinsics;

import app.core.optional.ViewUtilsKt;

public final class ScrollToSelectedListener implements View.OnLayoutChangeListener {
    private final CategoryCardView categoryView;
    private final CategoriesPickerContainer container;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removes itself first, so the scroll runs once rather than on every later layout of the
        // list.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
        int top2 = this.categoryView.getTop();
        ScrollView scrollView = CategoriesPickerContainer.getScrollView(this.container);
        Resources resources = this.container.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int padding16dp = (int) ViewUtilsKt.dpToPx(16.0f, resources);
        int paddingTop = CategoriesPickerContainer.getListLayout(this.container).getPaddingTop();
        // Same target as refreshLayout: the card's top minus 16dp minus the list's top padding,
        // now using positions from the finished layout.
        scrollView.scrollTo(0, (top2 - padding16dp) - paddingTop);
    }

    public ScrollToSelectedListener(CategoryCardView categoryView, CategoriesPickerContainer container) {
        this.categoryView = categoryView;
        this.container = container;
    }
}
