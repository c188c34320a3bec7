/*
 * Collects the views of fragment_order_menu_search: a CoordinatorLayout with a search field, back,
 * clear and action buttons, a RecyclerView, placeholder views, a progress bar, overlay views and
 * two included sub-layouts. inflate builds the layout and calls bind. bind looks up seventeen
 * children in order; for the two included ones, it hands the found view to FilterSheetBinding.bind
 * or BasketViewBinding.bind and keeps the returned binding. Any missing child ends the search with
 * a NullPointerException naming that ID; otherwise every reference goes to the constructor in a
 * fixed order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

public final class OrderMenuSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BadgeIconButton actionToolbarBtn;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final View contentOverlay;

  /**
   * Unlike most fields, this holds a nested binding object rather than a View. It is found under
   * R.id.incPreOrderFilters, not under an ID matching the field name.
   */
  @NonNull
  public final FilterSheetBinding preOrderFilters;

  /**
   * Also a nested binding, looked up under R.id.incViewBasketButton.
   */
  @NonNull
  public final BasketViewBinding viewBasketButton;

  @NonNull
  public final RecyclerView menuItemsRv;

  @NonNull
  public final LinearLayout placeholderContainer;

  @NonNull
  public final DefaultFontTextView placeholderTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView searchCardContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final PepperEditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final View searchIvPlaceholder;

  @NonNull
  public final View touchInterceptor;

  /**
   * Takes eighteen arguments in a fixed order that bind's final call must follow. Many share a
   * type (two ImageButton, two MaterialCardView and three plain View), so a swap would compile yet
   * bind the wrong view.
   */
  public OrderMenuSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BadgeIconButton actionToolbarBtn, @NonNull ImageButton backBtn,
      @NonNull ImageButton clearBtn, @NonNull MaterialCardView contentContainer,
      @NonNull View contentOverlay, @NonNull FilterSheetBinding preOrderFilters,
      @NonNull BasketViewBinding viewBasketButton, @NonNull RecyclerView menuItemsRv,
      @NonNull LinearLayout placeholderContainer, @NonNull DefaultFontTextView placeholderTv,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView searchCardContainer,
      @NonNull FrameLayout searchContainer, @NonNull PepperEditText searchEt,
      @NonNull ImageView searchIv, @NonNull View searchIvPlaceholder,
      @NonNull View touchInterceptor) {
    this.rootView = rootView;
    this.actionToolbarBtn = actionToolbarBtn;
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.preOrderFilters = preOrderFilters;
    this.viewBasketButton = viewBasketButton;
    this.menuItemsRv = menuItemsRv;
    this.placeholderContainer = placeholderContainer;
    this.placeholderTv = placeholderTv;
    this.progressBar = progressBar;
    this.searchCardContainer = searchCardContainer;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchIvPlaceholder = searchIvPlaceholder;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters, while attaching
    // happens only in the addView call below. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_order_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMenuSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view. For
    // example, if clearBtn is absent, actionToolbarBtn and backBtn have been found and the message
    // names clearBtn.
    missingId: {
      id = R.id.actionToolbarBtn;
      BadgeIconButton actionToolbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarBtn == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      ImageButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.incPreOrderFilters;
      // The included layout is first found as a plain View, and only if it exists is it handed to
      // FilterSheetBinding.bind, whose result becomes the stored binding. An exception thrown
      // inside that nested call passes through unchanged, not through this method's missing-ID
      // message.
      View preOrderFilters = ViewBindings.findChildViewById(rootView, id);
      // Set to null only so the variable is definitely assigned. The else branch breaks out, so
      // the constructor never receives it as null.
      FilterSheetBinding preOrderFiltersBinding = null;
      if (preOrderFilters != null) {
        preOrderFiltersBinding = FilterSheetBinding.bind(preOrderFilters);
      } else {
        break missingId;
      }

      id = R.id.incViewBasketButton;
      // Handled in the same two steps as the filter sheet: a missing include breaks with id set to
      // R.id.incViewBasketButton, and a found one is bound by BasketViewBinding.bind.
      View viewBasketButton = ViewBindings.findChildViewById(rootView, id);
      BasketViewBinding viewBasketButtonBinding = null;
      if (viewBasketButton != null) {
        viewBasketButtonBinding = BasketViewBinding.bind(viewBasketButton);
      } else {
        break missingId;
      }

      id = R.id.menuItemsRv;
      RecyclerView menuItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsRv == null) {
        break missingId;
      }

      id = R.id.placeholderContainer;
      LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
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

      id = R.id.searchCardContainer;
      MaterialCardView searchCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchCardContainer == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEt;
      PepperEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searchIvPlaceholder;
      View searchIvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchIvPlaceholder == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the raw include views, in the constructor's order.
      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new OrderMenuSearchBinding((CoordinatorLayout) rootView, actionToolbarBtn, backBtn,
          clearBtn, contentContainer, contentOverlay, preOrderFiltersBinding,
          viewBasketButtonBinding, menuItemsRv, placeholderContainer, placeholderTv, progressBar,
          searchCardContainer, searchContainer, searchEt, searchIv, searchIvPlaceholder,
          touchInterceptor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
