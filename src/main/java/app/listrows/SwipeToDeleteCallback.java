/*
 * Lets the user swipe product rows left or right in a MenuAdapter list, drawing a red background
 * with a white delete icon that grows as the row moves out. getSwipeDirs enables swiping only for
 * view type 1 rows backed by a ProductRow with a positive quantity. onChildDraw paints behind the
 * moving row. onSwiped hands that row's Product to the callback given at construction. Dragging to
 * reorder is disabled.
 */
package app.listrows;

import app.listrows.ListRow.ProductRow;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.optional.ViewUtilsKt;
import app.menu.product.Product;

import com.theporter.app.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final Function1<Product, Unit> onSwiped;
    public final AnticipateOvershootInterpolator interpolator;

    public final Paint paint;
    public final Drawable deleteIcon;
    public final float iconSize;
    public final float iconPadding;
    public final float swipeThreshold;
    public final RectF backgroundRect;

    public SwipeToDeleteCallback(Context context, Function1<? super Product, Unit> swipeCallback) {
        // No drag directions; 12 is ItemTouchHelper.LEFT (4) plus RIGHT (8).
        super(0, 12);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(swipeCallback, "swipeCallback");
        this.onSwiped = (Function1<Product, Unit>) (Function1) swipeCallback;
        this.backgroundRect = new RectF();
        Paint paint = new Paint();
        paint.setColor(context.getColor(android.R.color.holo_red_light));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_delete);
        Drawable icon;
        if (drawable != null) {
            // Mutating keeps the white tint from leaking into other users of the same drawable;
            // with no drawable the icon stays null and only the background is drawn.
            Drawable mutated = drawable.mutate();
            if (mutated != null) {
                // -1 as an ARGB int is opaque white.
                mutated.setTint(-1);
                icon = mutated;
            } else {
                icon = null;
            }
        } else {
            icon = null;
        }

        this.deleteIcon = icon;
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.iconSize = ViewUtilsKt.dpToPx(24.0F, resources);
        resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.iconPadding = ViewUtilsKt.dpToPx(16.0F, resources);
        // Distance at which the icon reaches full size: 24 + 16 + 16 = 56dp, for example 112px at
        // 2px per dp.
        this.swipeThreshold = this.iconSize + this.iconPadding + this.iconPadding;
        this.interpolator = new AnticipateOvershootInterpolator();
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        RecyclerView.Adapter attached = recyclerView.getAdapter();

        ProductRow productRow = null;
        MenuAdapter menuAdapter;
        if (attached instanceof MenuAdapter) {
            menuAdapter = (MenuAdapter) attached;
        } else {
            menuAdapter = null;
        }

        if (menuAdapter == null) {
            return 0;
        } else {

            // Holds the swipe directions from the constructor and is returned only when the row
            // qualifies.
            int dragFlags = super.getSwipeDirs(recyclerView, viewHolder);
            // Only product rows with a positive quantity can be swiped away
            if (viewHolder.getItemViewType() == 1) {
                List currentList = menuAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                // getOrNull yields null for a position outside the list, such as a holder no
                // longer bound, which disables swiping for it.
                Object item = CollectionsKt.getOrNull(currentList, viewHolder.getBindingAdapterPosition());
                if (item instanceof ProductRow) {
                    productRow = (ProductRow) item;
                }

                if (productRow != null && productRow.getQuantity() > 0) {
                    return dragFlags;
                }

            }

            return 0;
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        float clampedDx = dX;
        // Once the row has fully left the screen and the finger is up, the current translation is
        // used instead of the full width, so the background follows where the row is actually
        // drawn.
        if ((int) Math.abs(dX) == viewHolder.itemView.getWidth()
                && !isCurrentlyActive) {
            clampedDx = viewHolder.itemView.getTranslationX();
        }

        // Only the swipe state is painted, and super.onChildDraw, which applies the default
        // translation, is also called only here.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int itemHeight = viewHolder.itemView.getHeight();
            // Progress is capped at the threshold and mapped to 0..1. Example: 28dp moved against
            // a 56dp threshold gives 0.5.
            float swipeProgress = Math.min(this.swipeThreshold, Math.abs(clampedDx));
            float remappedProgress = ViewUtilsKt.remapRange(swipeProgress, RangesKt.rangeTo(0.0F, this.swipeThreshold),
                    RangesKt.rangeTo(0.0F, 1.0F));
            // The interpolator dips below 0 at the start, which the max clamps away; near 1 it
            // overshoots, so the icon can briefly exceed its 24dp size.
            float iconScale = Math.max(0.0F, this.interpolator.getInterpolation(remappedProgress));
            float scaledIconSize = this.iconSize * iconScale;
            // Centers the scaled icon vertically on the row.
            float iconTop = (float) (viewHolder.itemView.getTop() + itemHeight / 2) - scaledIconSize / 2.0F;

            float iconHeight = scaledIconSize;
            int iconTopInt = (int) iconTop;
            int iconBottomInt = (int) (iconTopInt + iconHeight);
            if (clampedDx > 0.0F) {

                // Configuração e desenho do fundo da ação de deletar
                this.backgroundRect.set(0.0F, viewHolder.itemView.getTop(), clampedDx, viewHolder.itemView.getBottom());
                canvas.drawRect(this.backgroundRect, this.paint);

                // Configuração e desenho do ícone
                Drawable icon = this.deleteIcon;
                if (icon != null) {
                    // The icon is centered within the visible strip, capped at the threshold.
                    // Example: a 112px threshold, 200px swiped and a 48px icon put iconLeft at 56
                    // - 24 = 32.
                    float visibleWidth = Math.min(this.swipeThreshold, clampedDx);
                    int iconLeft = (int) (visibleWidth / 2.0F - iconHeight / 2.0F);
                    icon.setBounds(iconLeft, iconTopInt, (int) (iconLeft + iconHeight), iconBottomInt);
                    icon.draw(canvas);
                }
            }else if (clampedDx < 0) {
                // Configuração e desenho do fundo da ação de deletar
                float absoluteX = Math.abs(clampedDx);
                // Mirrors the right swipe: the background runs back from the row's right edge by
                // the swipe distance.
                this.backgroundRect.set(viewHolder.itemView.getRight() - absoluteX, viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
                canvas.drawRect(backgroundRect, this.paint);

                // Configuração e desenho do ícone
                Drawable icon = this.deleteIcon;
                if (icon != null) {
                    // The icon is centered within the last min(threshold, distance) pixels at the
                    // right edge.
                    int iconRight = (int) (this.backgroundRect.right - Math.min(this.swipeThreshold, absoluteX) / 2.0F + iconHeight / 2.0F);
                    icon.setBounds((int) (iconRight - iconHeight), iconTopInt, iconRight, iconBottomInt);
                    icon.draw(canvas);
                }
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false refuses every move.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Uses the holder's binding adapter here, whereas getSwipeDirs checks the RecyclerView's
        // adapter.
        RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        MenuAdapter menuAdapter = null;
        if (bindingAdapter instanceof MenuAdapter) {
            menuAdapter = (MenuAdapter) bindingAdapter;
        }

        if (menuAdapter != null) {
            List currentList = menuAdapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
            Object item = CollectionsKt.getOrNull(currentList, viewHolder.getBindingAdapterPosition());
            ProductRow productRow = null;
            if (item instanceof ProductRow) {
                productRow = (ProductRow) item;
            }

            // The row isn't removed here; the callback only receives the Product, and a
            // non-product item at that position is ignored.
            if (productRow != null) {
                this.onSwiped.invoke(productRow.getProduct());
            }
        }

    }
}
