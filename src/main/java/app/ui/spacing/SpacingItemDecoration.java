/*
 * RecyclerView decoration that adds spacing along one axis. Each gap between neighbours is split
 * in half, and the outer edges get either a full offset or none, depending on includeEdge.
 */
package app.ui.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final float spacing;
    public final int orientation;
    public final boolean includeEdge;

    /**
     * spacing is in pixels. Orientation 0 sets left/right and 1 sets top/bottom; any other value
     * adds no offset.
     */
    public SpacingItemDecoration(float spacing, int orientation, boolean includeEdge) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
    }

    public SpacingItemDecoration(Context context, int spacingDp, int orientation, boolean includeEdge) {
        // Unit 1 is dp, so spacingDp is converted to pixels using the display metrics.
        this(TypedValue.applyDimension(1, spacingDp, context.getResources().getDisplayMetrics()), orientation, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With no items, outRect keeps whatever the base call set.
        if (state.getItemCount() == 0) {
        }
        else {
            int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
            // Example with spacing 16 and three items: with includeEdge false the start/end
            // offsets are 16/8, 8/8 and 8/16; with includeEdge true the first item's start and the
            // last item's end are left unset, and every other side gets 8. The int cast truncates,
            // so spacing 15 gives halves of 7.
            if (position != 0 || !this.includeEdge) {
                this.applyStartOffset(outRect,(int)(position != 0 ? this.spacing / 2 : this.spacing));
            }

            if (position != state.getItemCount() - 1 || !this.includeEdge) {
                this.applyEndOffset(outRect,(int)(position == state.getItemCount() - 1 ? this.spacing : this.spacing / 2));
            }

        }
    }

    public final void applyStartOffset(Rect rect, int offset) {
        switch(this.orientation) {
            case 0:
                rect.left = offset;
                break;
            case 1:
                rect.top = offset;
        }

    }

    public final void applyEndOffset(Rect rect, int offset) {
        switch(this.orientation) {
            case 0:
                rect.right = offset;
                break;
            case 1:
                rect.bottom = offset;
        }

    }
}
