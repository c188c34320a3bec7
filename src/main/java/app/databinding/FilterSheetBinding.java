/*
 * Wraps an inflated filter sheet whose root is a MaxHeightFrameLayout, giving typed access to a
 * clear-all text view and a RecyclerView. bind is the only factory here: it resolves both children
 * by id in a fixed order and throws a NullPointerException naming the first one absent. Otherwise
 * it builds the instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.theporter.app.R;

public final class FilterSheetBinding implements ViewBinding {
  @NonNull
  public final MaxHeightFrameLayout rootView;

  @NonNull
  public final DefaultFontTextView clearAllFiltersBtn;

  /**
   * Always the same object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final MaxHeightFrameLayout filtersContainer;

  @NonNull
  public final RecyclerView filtersRv;

  public FilterSheetBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull DefaultFontTextView clearAllFiltersBtn,
      @NonNull MaxHeightFrameLayout filtersContainer, @NonNull RecyclerView filtersRv) {
    this.rootView = rootView;
    this.clearAllFiltersBtn = clearAllFiltersBtn;
    this.filtersContainer = filtersContainer;
    this.filtersRv = filtersRv;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // The button is checked before filtersRv, so if both are absent the message names
      // clear_all_filters_btn.
      id = R.id.clear_all_filters_btn;
      DefaultFontTextView clearAllFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFiltersBtn == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself. The cast throws ClassCastException if
      // the root is another type.
      MaxHeightFrameLayout filtersContainer = (MaxHeightFrameLayout) rootView;

      id = R.id.filtersRv;
      RecyclerView filtersRv = ViewBindings.findChildViewById(rootView, id);
      if (filtersRv == null) {
        break missingId;
      }

      return new FilterSheetBinding((MaxHeightFrameLayout) rootView, clearAllFiltersBtn,
          filtersContainer, filtersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
