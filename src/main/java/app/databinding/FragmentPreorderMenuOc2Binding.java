/*
 * Binds the preorder menu for one category group. The FrameLayout root holds a category picker in
 * a height-capped container, a product list, a placeholder, a progress bar, an overlay and three
 * included sub-layouts for filters, header and basket. bind looks up each child in a fixed order
 * and passes the root of each include to that include's own bind. It builds the binding only when
 * every lookup succeeds. The two toolbar fields are never looked up on the root; they are read
 * from the header binding, so they are the same view objects as its fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker.CategoriesPickerContainer;
import com.theporter.app.R;

/**
 * Binding for fragment_preorder_menu_oc2, the menu of one category group: header, category
 * picker, product list, filters and basket button. The toolbar buttons are the ones inside the
 * included header.
 */
public final class FragmentPreorderMenuOc2Binding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so a root that is not a FrameLayout throws
   * ClassCastException at construction.
   */
  public final FrameLayout rootView;

  /**
   * Same object as incPreOrderHeaderContainer.actionToolbarBtn. bind copies it out of the header
   * binding and does not look it up.
   */
  public final BadgeIconButton actionToolbarBtn;

  public final AppCompatImageButton actionToolbarSecondaryBtn;

  public final MaxHeightFrameLayout categoriesContainer;

  public final CategoriesPickerContainer categoriesPicker;

  public final View contentOverlay;

  public final View divider;

  /**
   * Built from the view found under the include's id, and not from the filter sheet's own root id.
   */
  public final FilterSheetBinding incPreOrderFilters;

  public final OrderCheckoutToolbarBinding incPreOrderHeaderContainer;

  public final BasketViewBinding incViewBasketButton;

  public final RecyclerView menuItemsRv;

  public final DefaultFontTextView placeholderTv;

  public final ProgressBar progressBar;

  /**
   * Assigns the arguments unchecked. Only bind ensures that the toolbar buttons match the header
   * binding's fields.
   */
  public FragmentPreorderMenuOc2Binding(FrameLayout rootView, BadgeIconButton actionToolbarBtn,
      AppCompatImageButton actionToolbarSecondaryBtn, MaxHeightFrameLayout categoriesContainer,
      CategoriesPickerContainer categoriesPicker, View contentOverlay, View divider,
      FilterSheetBinding incPreOrderFilters, OrderCheckoutToolbarBinding incPreOrderHeaderContainer,
      BasketViewBinding incViewBasketButton, RecyclerView menuItemsRv,
      DefaultFontTextView placeholderTv, ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionToolbarBtn = actionToolbarBtn;
    this.actionToolbarSecondaryBtn = actionToolbarSecondaryBtn;
    this.categoriesContainer = categoriesContainer;
    this.categoriesPicker = categoriesPicker;
    this.contentOverlay = contentOverlay;
    this.divider = divider;
    this.incPreOrderFilters = incPreOrderFilters;
    this.incPreOrderHeaderContainer = incPreOrderHeaderContainer;
    this.incViewBasketButton = incViewBasketButton;
    this.menuItemsRv = menuItemsRv;
    this.placeholderTv = placeholderTv;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPreorderMenuOc2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preorder_menu_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreorderMenuOc2Binding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing child.
    int id;
    missingId: {
      id = R.id.categoriesContainer;
      MaxHeightFrameLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }
      id = R.id.categoriesPicker;
      CategoriesPickerContainer categoriesPicker = ViewBindings.findChildViewById(rootView, id);
      if (categoriesPicker == null) {
        break missingId;
      }
      id = R.id.contentOverlay;
      View contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // An include is found by its id like any other view. Its root then goes to the included
      // layout's bind, and any missing-view exception from that bind leaves this method directly.
      id = R.id.incPreOrderFilters;
      View filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }
      // The filter sheet is bound right after its lookup, so its faults are reported before later
      // views here are checked. If the sheet is broken and menuItemsRv is also missing, the error
      // concerns the sheet.
      FilterSheetBinding incPreOrderFilters = FilterSheetBinding.bind(filtersView);
      id = R.id.incPreOrderHeaderContainer;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding must exist before the return, because its two toolbar buttons become
      // this binding's toolbar fields.
      OrderCheckoutToolbarBinding incPreOrderHeaderContainer = OrderCheckoutToolbarBinding.bind(headerView);
      id = R.id.incViewBasketButton;
      View basketView = ViewBindings.findChildViewById(rootView, id);
      if (basketView == null) {
        break missingId;
      }
      BasketViewBinding incViewBasketButton = BasketViewBinding.bind(basketView);
      id = R.id.menuItemsRv;
      RecyclerView menuItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsRv == null) {
        break missingId;
      }
      id = R.id.placeholderTv;
      DefaultFontTextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTv == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The toolbar arguments come from the header binding, not from lookups on rootView, so they
      // only need to exist inside the included header.
      return new FragmentPreorderMenuOc2Binding((FrameLayout) rootView,
          incPreOrderHeaderContainer.actionToolbarBtn, incPreOrderHeaderContainer.actionToolbarSecondaryBtn,
          categoriesContainer, categoriesPicker, contentOverlay, divider, incPreOrderFilters,
          incPreOrderHeaderContainer, incViewBasketButton, menuItemsRv, placeholderTv, progressBar);
    }
    // Reached only through a break, with id set to the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
