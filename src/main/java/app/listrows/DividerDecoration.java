/*
 * Draws thin tinted horizontal dividers under RecyclerView rows, but only when the attached
 * adapter is a MenuAdapter. getItemOffsets reserves the same bottom gap under every row. onDraw
 * paints the divider into that gap only between consecutive children whose view types are both 1,
 * 2 or 3. The divider drawable is shared mutable state: setColor replaces it with a tinted
 * wrapper, and the lazy ItemViewTypeProbe reads the next child's type only when the current row
 * qualifies.
 */
package app.listrows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.optional.ViewUtilsKt;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.math.MathKt;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int spacing;
    public int leftInset;
    public int rightInset;

    public final Rect bounds;

    public int color;

    public static final DividerDecoration.Marker Companion = new DividerDecoration.Marker((DefaultConstructorMarker) null);

    public DividerDecoration(Context context, int color, int leftInset, int rightInset) {
        super();
        this.bounds = new Rect();
        Intrinsics.checkNotNullParameter(context, "context");
        this.color = color;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // One density-independent pixel rounded up to whole pixels, so spacing is at least 1px on
        // any screen; for example, 2.625 px per dp gives ceil 3.0, so 3.
        this.spacing = MathKt.roundToInt((float) Math.ceil(ViewUtilsKt.dpToPx(1.0F, resources)));
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        // divider must be assigned before setColor, which wraps and tints whatever this field
        // holds.
        this.divider = (Drawable) (new ShapeDrawable());
        this.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.set(0, 0, 0, 0);
        // The gap is reserved under every row regardless of view type, so rows without a drawn
        // divider still get the empty space; onDraw fills exactly this height.
        outRect.bottom = this.divider.getIntrinsicHeight() + this.spacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof MenuAdapter)) {
                adapter = null;
            }

            if (adapter != null) {
                canvas.save();
                int left;
                int right;
                // With clipToPadding the dividers are limited to the padded area; otherwise they
                // span the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                // In right-to-left layouts the insets swap sides. Example: width 1080, no padding,
                // leftInset 16 and rightInset 0 draw from 16 to 1080 in LTR and from 0 to 1064 in
                // RTL.
                boolean isRtl = ViewCompat.getLayoutDirection(parent) == 1;
                int leftOffset = left + (isRtl ? this.rightInset : this.leftInset);
                // left is reused from here on to hold the divider's right edge.
                left = right - (isRtl ? this.leftInset : this.rightInset);
                int i = 0;

                // Stops one short of the last child, so the last visible child never gets a
                // divider and child i + 1 always exists for the probe.
                for (int lastIndex = parent.getChildCount() - 1; i < lastIndex; ++i) {
                    View childView = parent.getChildAt(i);
                    int viewType = layoutManager.getItemViewType(childView);
                    // Lazy, so the next child's view type is fetched only when the current row's
                    // type could take a divider.
                    Lazy<Integer> nextViewType = LazyKt.lazy((Function0) (new DividerDecoration.ItemViewTypeProbe(layoutManager, parent, i)));
                    // A divider is drawn only between two consecutive rows of view type 1, 2 or 3
                    boolean drawDivider;
                    if (viewType != 1 && viewType != 2 && viewType != 3) {
                        drawDivider = false;
                    } else {
                        drawDivider = DividerDecoration.getIntValue(nextViewType) == 1 || DividerDecoration.getIntValue(nextViewType) == 2 || DividerDecoration.getIntValue(nextViewType) == 3;
                    }

                    if (drawDivider) {
                        parent.getDecoratedBoundsWithMargins(childView, this.bounds);
                        // Adding translationY keeps the divider attached to a row that is being
                        // animated.
                        int bottom = this.bounds.bottom + MathKt.roundToInt(childView.getTranslationY());
                        // top sits the reserved offset above bottom, so the divider fills exactly
                        // the space set in getItemOffsets.
                        int top = bottom - this.divider.getIntrinsicHeight() - this.spacing;
                        this.divider.setBounds(leftOffset, top, left, bottom);
                        this.divider.draw(canvas);
                    }
                }

                // Pairs with the save above and undoes the padding clip.
                canvas.restore();
            }
        }

    }

    /**
     * The wrapped drawable replaces the field so later draws use the tinted instance; the color is
     * stored as well.
     */
    public final void setColor(int color) {
        this.color = color;
        Drawable wrapped = DrawableCompat.wrap(this.divider);
        Intrinsics.checkNotNullExpressionValue(wrapped, "wrap(dividerDrawable)");
        this.divider = wrapped;
        DrawableCompat.setTint(this.divider, color);
    }

    public static final int getIntValue(Lazy<Integer> nextViewType) {
        // Reading the value runs the probe on first access and reuses the result afterwards.
        return (int) nextViewType.getValue();
    }

    public static final class Marker {
        public Marker() {
        }

        public Marker(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Yields the item view type of the child right after index; valid only while index + 1 is
     * below the child count, which the draw loop ensures.
     */
    static final class ItemViewTypeProbe extends Lambda<Integer> implements Function0<Integer> {
        public final RecyclerView.LayoutManager layoutManager;
        public final RecyclerView parent;
        public final int index;

        public ItemViewTypeProbe(RecyclerView.LayoutManager layoutManager, RecyclerView parent, int index) {
            super(0);
            this.layoutManager = layoutManager;
            this.parent = parent;
            this.index = index;
        }

        @Override
        public final Integer invoke() {
            return this.layoutManager.getItemViewType(this.parent.getChildAt(this.index + 1));
        }
    }
}
