/*
 * Binds the rv_item_location_filter_group layout: a LinearLayout root with a title text view and a
 * nested RecyclerView. inflate builds the view and passes it to bind. bind requires both children
 * and throws naming the first missing id, or otherwise returns a binding that holds all three
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class RvItemLocationFilterGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView filterGroupTitle;

  /**
   * This nested RecyclerView gets no adapter or layout manager here, so it shows nothing until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView filtersRecyclerView;

  public RvItemLocationFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView filterGroupTitle, @NonNull RecyclerView filtersRecyclerView) {
    this.rootView = rootView;
    this.filterGroupTitle = filterGroupTitle;
    this.filtersRecyclerView = filtersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLocationFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView items, attachToParent must be false, since the RecyclerView adds item views
    // itself; parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.rv_item_location_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLocationFilterGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The id filterGroupTitleTv differs from the field name filterGroupTitle; filtersRv on the
      // next lookup likewise becomes filtersRecyclerView.
      id = R.id.filterGroupTitleTv;
      DefaultFontTextView filterGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupTitle == null) {
        break missingId;
      }

      id = R.id.filtersRv;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when both children
      // were found.
      return new RvItemLocationFilterGroupBinding((LinearLayout) rootView, filterGroupTitle,
          filtersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
