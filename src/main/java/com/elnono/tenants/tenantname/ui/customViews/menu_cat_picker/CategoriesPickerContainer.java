/*
 * Shows a vertical, scrollable list of category cards with a down arrow on the end side. It keeps
 * the cards in step with a selected category, a click listener and an optional styler.
 * setUpWithCategories rebuilds the card list, reusing existing cards, and then reapplies styling,
 * selection and click handling. Selection changes flow through refreshSelection into
 * refreshLayout. That either shows every card and scrolls to the selected one, or, in
 * show-only-selected mode, hides the unselected cards and may show the arrow. When the list is not
 * yet laid out, the scroll waits for a layout pass through ScrollToSelectedListener.
 */
package com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.theporter.app.R;

import app.category.CategoryCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.listrows.AbstractMenuCategory;

import app.ui.theme.TemplatedUiStyler;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.optional.ViewUtilsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * A container that lists category cards.
 * The colours applied to the cards can be customized by setting a {@link TemplatedUiStyler}.
 */
public final class CategoriesPickerContainer extends FrameLayout {
    /**
     * Cards in the same order as the last list passed to setUpWithCategories; each one is also a
     * child of listLayout.
     */
    public final List<CategoryCardView> categoryViews;
    public TemplatedUiStyler uiDecorator;
    /**
     * Matched against each card's category with equals, so an equal but separately built category
     * still selects the card.
     */
    public AbstractMenuCategory selectedCategory;
    public final ScrollView scrollView;
    public final LinearLayout listLayout;
    /**
     * When true, only cards in the selected state stay visible.
     */
    public boolean showOnlySelected;
    public final ImageView arrowView;
    /**
     * Null means the cards carry no click listener.
     */
    public Function1<? super AbstractMenuCategory, Unit> onCategoryClickListener;

    public CategoriesPickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.categoryViews = new ArrayList<>();
        Intrinsics.checkNotNullParameter(context, "context");
        this.scrollView = new ScrollView(context);
        addView(this.scrollView, -1, -2);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        // Padding comes from default_margin and default_margin_small. The scroll offset in
        // refreshLayout subtracts the top padding again.
        ViewUtilsKt.setPaddingXY(linearLayout,
                linearLayout.getResources().getDimensionPixelSize(R.dimen.default_margin),
                linearLayout.getResources().getDimensionPixelSize(R.dimen.default_margin_small)
        );
        this.listLayout = linearLayout;
        this.scrollView.addView(this.listLayout, -1, -2);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_arrow_down);
        // Hidden here; refreshLayout decides later whether it shows.
        ViewUtilsKt.setVisible(imageView, false);
        this.arrowView = imageView;

        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int size = (int) ViewUtilsKt.dpToPx(18.0f, resources);
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        FrameLayout.LayoutParams arrowLayoutParams = new FrameLayout.LayoutParams(size, (int) ViewUtilsKt.dpToPx(18.0f, resources2), 8388629);
        // The end margin is the list's end padding plus default_margin, so the arrow is inset by
        // the same padding the list gives its cards.
        arrowLayoutParams.setMarginEnd(this.listLayout.getPaddingEnd() + getResources().getDimensionPixelSize(R.dimen.default_margin));
        Unit unit = Unit.INSTANCE;
        addView(this.arrowView, arrowLayoutParams);
        // In the layout editor, seeds one sample category and selects an equal instance, so the
        // preview shows a selected card.
        if (isInEditMode()) {
            setUpWithCategories((List<AbstractMenuCategory>)CollectionsKt.listOf(new AbstractMenuCategory("id", "Category")));
            setSelectedCategory(new AbstractMenuCategory("id", "Category"));
        }
    }

    /**
     * Refreshes only on an actual change, so repeating the same value does no work.
     */
    private final void setShowOnlySelected(boolean state) {
        boolean prevSuppress = this.showOnlySelected;
        this.showOnlySelected = state;
        if (prevSuppress != state) {
            refreshLayout();
        }
    }

    /**
     * Visibility follows each card's own selected state, so refreshSelection must update the cards
     * before this runs.
     */
    public final void refreshLayout() {
        CategoryCardView selectedView = null;
        if (this.showOnlySelected) {
            for (CategoryCardView categoryView : this.categoryViews) {
                ViewUtilsKt.setVisible(categoryView, categoryView.isSelectedState());
            }
        } else {
            for (CategoryCardView categoryView : this.categoryViews) {

                ViewUtilsKt.setVisible(categoryView, true);
            }
        }
        // Full-list mode: the arrow is hidden and the first selected card, if any, is scrolled
        // into view.
        if (!this.showOnlySelected) {
            ViewUtilsKt.setVisible(this.arrowView, false);
            // scroll to selected
            Iterable<CategoryCardView> iterable = this.categoryViews;
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    selectedView = null;
                    break;
                }
                Object obj = iterator.next();
                CategoryCardView it = (CategoryCardView) obj;
                if (it.isSelectedState()) {
                    selectedView = it;
                    break;
                }
            }

            CategoryCardView selectedView2 = selectedView;
            if (selectedView2 != null) {
                View view = this.listLayout;
                // Before the list has a valid layout, card tops are not final. The scroll is
                // handed to a one-shot layout listener and this call returns.
                if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested()) {
                    view.addOnLayoutChangeListener(new ScrollToSelectedListener(selectedView2, this));
                    return;
                }

                int top = selectedView2.getTop();
                ScrollView scrollView = getScrollView(this);
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                int padding16dp = (int) ViewUtilsKt.dpToPx(16.0f, resources);
                int paddingTop = getListLayout(this).getPaddingTop();
                // The scroll target is the card's top minus 16dp minus the list's top padding. For
                // example, with top 400 px, 16dp = 32 px at density 2 and paddingTop 20, the
                // scroll goes to 348 px; ScrollView clamps targets beyond its range.
                scrollView.scrollTo(0, (top - padding16dp) - paddingTop);
            }

        }else{
            // The arrow shows only when more than one card exists, so a one-card list never gets
            // it.
            ViewUtilsKt.setVisible(this.arrowView, categoryViews.size() > 1);
        }
    }

    /**
     * Each lambda captures the listener current at bind time, so a new listener must come through
     * setOnCategoryClickListener, which rebinds.
     */
    public final void bindClickListeners() {
        Function1<? super AbstractMenuCategory, Unit> cb = this.onCategoryClickListener;
        if (cb == null) {
            for (CategoryCardView categoryView : this.categoryViews) {
                categoryView.setOnClickListener(null);
            }
        } else {
            for (CategoryCardView categoryView : this.categoryViews) {
                categoryView.setOnClickListener(view -> onCategoryClicked(cb, categoryView, view));
            }
        }
    }

    /**
     * A null selection deselects every card. Otherwise a card is selected when its category equals
     * the selection, which selects several cards if equal categories repeat.
     */
    public final void refreshSelection() {
        AbstractMenuCategory selected = this.selectedCategory;
        if (selected == null) {
            for (CategoryCardView categoryView : this.categoryViews) {
                categoryView.setCategorySelected(false);
            }
        } else {
            for (CategoryCardView categoryView: this.categoryViews) {
                categoryView.setCategorySelected(Intrinsics.areEqual(selected, categoryView.getCategory()));
            }
        }
        refreshLayout();
        // In show-only-selected mode, the first selected card is scaled with factor 1.05 and the
        // arrow with 1.4, both with duration argument 250, and the card performs haptic feedback.
        // Nothing happens when no card is selected.
        if (this.showOnlySelected) {

            View view = null;
            Iterator<CategoryCardView> it = this.categoryViews.iterator();

            Object element;
            CategoryCardView categoryView;

            while(true) {
                if (it.hasNext()) {
                    element = it.next();
                    categoryView = (CategoryCardView)element;
                    if (categoryView.isSelectedState()) {
                        break;
                    }
                    continue;
                }

                element = null;
                break;
            }

            categoryView = (CategoryCardView)element;

            if (categoryView == null) {
                return;
            }

            view = categoryView;
            ViewUtilsKt.animateScale(view, 250L, 1.05F);
            ViewUtilsKt.animateScale(this.arrowView, 250L, 1.4F);
            view.performHapticFeedback(4);
        }
    }

    /**
     * With a null styler nothing changes, so the cards keep their last styling. The arrow is
     * tinted with the styler's tint colour.
     */
    public final void applyDecorator() {
        TemplatedUiStyler uiDecorator = this.uiDecorator;
        if (uiDecorator != null) {
            for (CategoryCardView categoryView: this.categoryViews) {
                categoryView.setUiDecorator(uiDecorator);
            }
            this.arrowView.setImageTintList(ColorStateList.valueOf(uiDecorator.getSettings().getTintColor()));
        }
    }

    /**
     * Used by refreshLayout and ScrollToSelectedListener to reach the list layout.
     */
    public static final LinearLayout getListLayout(CategoriesPickerContainer container) {
        return container.listLayout;
    }

    /**
     * Used by refreshLayout and ScrollToSelectedListener to reach the scroll view.
     */
    public static final ScrollView getScrollView(CategoriesPickerContainer container) {
        return container.scrollView;
    }

    /**
     * Body of each card's click handler: passes that card's current category to the listener.
     */
    public static final void onCategoryClicked(Function1 $listener, CategoryCardView $view, View it) {
        Intrinsics.checkNotNullParameter($view, "$view");
        $listener.invoke($view.getCategory());
    }

    public final Function1<AbstractMenuCategory, Unit> getOnCategoryClickListener() {
        return (Function1<AbstractMenuCategory, Unit>) this.onCategoryClickListener;
    }

    public final void setOnCategoryClickListener(Function1<? super AbstractMenuCategory, Unit> listener) {
        this.onCategoryClickListener = listener;
        bindClickListeners();
    }

    public final AbstractMenuCategory getSelectedCategory() {
        return this.selectedCategory;
    }

    /**
     * Refreshes only when the new value differs by equals, so setting the same or an equal
     * category again does nothing.
     */
    public final void setSelectedCategory(AbstractMenuCategory value) {
        AbstractMenuCategory old = this.selectedCategory;
        this.selectedCategory = value;
        if (!Intrinsics.areEqual(old, value)) {
            refreshSelection();
        }
    }

    public final TemplatedUiStyler getUiDecorator() {
        return this.uiDecorator;
    }

    /**
     * Setting null stores null but leaves the current styling on the cards.
     */
    public final void setUiDecorator(TemplatedUiStyler value) {
        this.uiDecorator = value;
        applyDecorator();
    }

    /**
     * Reuses existing cards by position. With 5 cards and 3 categories, cards 0 to 2 are rebound
     * and cards 3 and 4 are removed from listLayout. With 2 cards and 4 categories, both are
     * rebound and two new cards are appended.
     */
    public final void setUpWithCategories(List<AbstractMenuCategory> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        List<CategoryCardView> reuse = CollectionsKt.take(categoryViews, categories.size());
        for (CategoryCardView categoryView: CollectionsKt.minus(this.categoryViews, reuse)) {
            this.listLayout.removeView(categoryView);
        }
        this.categoryViews.clear();

        CategoryCardView categoryView;
        int i = 0;
        Iterator<AbstractMenuCategory> iterator = categories.iterator();
        while(iterator.hasNext()) {
            AbstractMenuCategory categoryViewModel = (AbstractMenuCategory)iterator.next();
            int idx = i++;
            // The counter turns negative only after wrapping past Integer.MAX_VALUE, which is
            // reported as an index overflow.
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            if ((categoryView = ((CategoryCardView)CollectionsKt.getOrNull(reuse, idx))) != null) {
                categoryView.setUpWithCategory(categoryViewModel);
                this.categoryViews.add(categoryView);
            } else {

                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // New cards are appended after the reused ones, so the card order matches the
                // category order.
                categoryView = new CategoryCardView(context, (AttributeSet)null, 2, (DefaultConstructorMarker)null);
                categoryView.setUpWithCategory(categoryViewModel);
                this.listLayout.addView((View)categoryView, -1, -2);
                this.categoryViews.add(categoryView);
            }
        }

        // Styling, selection and click binding each walk categoryViews, so they run after the
        // rebuild to reach new cards. refreshSelection runs even when selectedCategory is
        // unchanged, because rebound cards may now hold different categories.
        applyDecorator();
        refreshSelection();
        bindClickListeners();
    }

    /**
     * Public setter for show-only-selected mode; the layout refreshes only on a change.
     */
    public final void setShowOnlySelectedCategory(boolean value) {
        this.setShowOnlySelected(value);
    }
}
