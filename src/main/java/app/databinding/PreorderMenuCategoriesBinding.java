/*
 * Gives typed access to a menu-category screen rooted in a CoordinatorLayout. It holds a
 * RecyclerView, a card container, an overlay view, a text placeholder, a progress bar, a second
 * card, and three included layouts, each wrapped in its own binding. inflate builds the layout and
 * passes it to bind. bind checks and binds the children in field order, calling the nested
 * bindings as it reaches each include, and throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class PreorderMenuCategoriesBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView categoryGroupsRv;

  public final MaterialCardView contentContainer;

  /**
   * Typed as a plain View, so any view class under R.id.contentOverlay satisfies the lookup.
   */
  public final View contentOverlay;

  public final FilterSheetBinding preOrderFilters;

  public final OrderCheckoutToolbarBinding preOrderHeader;

  /**
   * A BasketViewBinding, so the included view must be a MaterialCardView holding basketIconIv,
   * itemCount, totalValue and viewBasketButton, or BasketViewBinding.bind throws.
   */
  public final BasketViewBinding viewBasketButton;

  public final DefaultFontTextView placeholderTv;

  public final ProgressBar progressBar;

  /**
   * Found under its own id, separately from the included basket view held in viewBasketButton.
   */
  public final MaterialCardView viewBasketButtonParent;

  public PreorderMenuCategoriesBinding(CoordinatorLayout rootView,
      RecyclerView categoryGroupsRv, MaterialCardView contentContainer,
      View contentOverlay, FilterSheetBinding preOrderFilters,
      OrderCheckoutToolbarBinding preOrderHeader,
      BasketViewBinding viewBasketButton, DefaultFontTextView placeholderTv,
      ProgressBar progressBar, MaterialCardView viewBasketButtonParent) {
    this.rootView = rootView;
    this.categoryGroupsRv = categoryGroupsRv;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.preOrderFilters = preOrderFilters;
    this.preOrderHeader = preOrderHeader;
    this.viewBasketButton = viewBasketButton;
    this.placeholderTv = placeholderTv;
    this.progressBar = progressBar;
    this.viewBasketButtonParent = viewBasketButtonParent;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PreorderMenuCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preorder_menu_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreorderMenuCategoriesBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.categoryGroupsRv;
      RecyclerView categoryGroupsRv = ViewBindings.findChildViewById(rootView, R.id.categoryGroupsRv);
      if (categoryGroupsRv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = ViewBindings.findChildViewById(rootView, R.id.contentOverlay);
      if (contentOverlay == null) {
        break missingId;
      }

      // Each include is checked for presence here, then passed whole to its own binding's bind,
      // which decides what it must contain.
      id = R.id.incPreOrderFilters;
      View preOrderFiltersView = ViewBindings.findChildViewById(rootView, R.id.incPreOrderFilters);
      if (preOrderFiltersView == null) {
        break missingId;
      }
      FilterSheetBinding preOrderFilters = FilterSheetBinding.bind(preOrderFiltersView);

      id = R.id.incPreOrderHeaderContainer;
      View preOrderHeaderView = ViewBindings.findChildViewById(rootView, R.id.incPreOrderHeaderContainer);
      if (preOrderHeaderView == null) {
        break missingId;
      }
      // Uses the same header id and binding as PreorderCheckoutBinding.
      OrderCheckoutToolbarBinding preOrderHeader = OrderCheckoutToolbarBinding.bind(preOrderHeaderView);

      id = R.id.incViewBasketButton;
      View viewBasketButtonView = ViewBindings.findChildViewById(rootView, R.id.incViewBasketButton);
      if (viewBasketButtonView == null) {
        break missingId;
      }
      // Failures follow code order: a missing child inside the basket include is reported by
      // BasketViewBinding before this method checks placeholderTv, progressBar or
      // viewBasketButtonParent.
      BasketViewBinding viewBasketButton = BasketViewBinding.bind(viewBasketButtonView);

      id = R.id.placeholderTv;
      DefaultFontTextView placeholderTv = ViewBindings.findChildViewById(rootView, R.id.placeholderTv);
      if (placeholderTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBasketButtonParent;
      MaterialCardView viewBasketButtonParent = ViewBindings.findChildViewById(rootView, R.id.viewBasketButtonParent);
      if (viewBasketButtonParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new PreorderMenuCategoriesBinding((CoordinatorLayout) rootView, categoryGroupsRv,
          contentContainer, contentOverlay, preOrderFilters, preOrderHeader, viewBasketButton,
          placeholderTv, progressBar, viewBasketButtonParent);
    }
    // getResourceName gives the id as package:id/entry; once any lookup fails, no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
