/*
 * Shows one nutrient group as a vertical list. The title view is added in the constructor and
 * always stays first, and each call to setUpWithNutritionInformation replaces the nutrient rows
 * after it. Every setter ends in refresh, which works out the visibility of the rows, the title
 * and the whole view again from the current group, calories flag and styler, so the setters can be
 * called in any order. Each row keeps its nutrient as its tag, and refresh reads the tag back to
 * check the flag.
 */
package nutrition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.menu.product.NutrientGroup;
import app.ui.theme.TemplatedUiStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One group of nutrition facts of a product: the group title, then a row per nutrient with its
 * value. With onlyShowCalories set, only the flagged nutrients (the calories) are shown, and the
 * view hides itself when the group has none.
 */
public final class NutritionInfoView extends LinearLayout {

    private final TextView titleView;

    /**
     * Holds only the nutrient rows, never the title, so a new group can remove exactly these views
     * and leave titleView in place.
     */
    private final List<TextView> rows = new ArrayList<>();

    private NutrientGroup nutrientGroup;

    private boolean onlyShowCalories;

    private TemplatedUiStyler uiDecorator;

    public NutritionInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
    }

    /** Bits of mask leave attrs (2), defStyleAttr (4) and defStyleRes (8) at their defaults. */
    public NutritionInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0,
        // while defStyleRes is passed through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public final void setUpWithNutritionInformation(NutrientGroup group) {
        this.nutrientGroup = group;
        titleView.setText(group.getTitle());
        // The old rows are removed before the new ones are added, so calling this again for
        // another group replaces the rows instead of stacking them under the previous ones.
        for (TextView row : rows) {
            removeView(row);
        }
        rows.clear();
        for (NutrientGroup.Nutrient nutrient : group.getNutrients()) {
            TextView row = new TextView(getContext());
            row.setText(nutrient.getNutrient() + " " + nutrient.getValue());
            row.setTag(nutrient);
            rows.add(row);
            addView(row);
        }
        refresh();
    }

    public final void setOnlyShowCalories(boolean onlyShowCalories) {
        this.onlyShowCalories = onlyShowCalories;
        refresh();
    }

    public final void setUiDecorator(TemplatedUiStyler uiDecorator) {
        this.uiDecorator = uiDecorator;
        refresh();
    }

    private void refresh() {
        int shown = 0;
        for (TextView row : rows) {
            // The cast is sound because every row in rows gets a Nutrient tag when it is built in
            // setUpWithNutritionInformation.
            boolean visible = !onlyShowCalories || ((NutrientGroup.Nutrient) row.getTag()).isFlagged();
            row.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                shown++;
            }
            if (uiDecorator != null) {
                uiDecorator.applyTextStyle(row);
            }
        }
        if (uiDecorator != null) {
            uiDecorator.applyTitleStyle(titleView);
        }
        titleView.setVisibility(onlyShowCalories ? View.GONE : View.VISIBLE);
        // The whole view is GONE before any group is set, and also when no row is visible, for
        // example when onlyShowCalories is set and the group has no flagged nutrient, or when the
        // group has no nutrients at all.
        setVisibility(nutrientGroup != null && shown > 0 ? View.VISIBLE : View.GONE);
    }
}
