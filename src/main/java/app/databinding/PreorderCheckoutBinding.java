/*
 * Gives typed access to a checkout screen rooted in a CoordinatorLayout: a MaterialCardView plus
 * two included layouts, each wrapped in its own binding. inflate builds the layout and passes it
 * to bind. bind finds the card, then binds the checkout content and the header through their own
 * bindings, in that order. The root fills both rootView and rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.theporter.app.R;

public final class PreorderCheckoutBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Found under R.id.checkoutContentContainer, so a missing card is reported under that name.
   */
  public final MaterialCardView contentCard;

  public final FragmentOrderCheckoutBinding checkoutContent;

  public final OrderCheckoutToolbarBinding preOrderHeader;

  /**
   * Always the same object as rootView.
   */
  public final CoordinatorLayout rootLayout;

  public PreorderCheckoutBinding(CoordinatorLayout rootView,
      MaterialCardView contentCard,
      FragmentOrderCheckoutBinding checkoutContent,
      OrderCheckoutToolbarBinding preOrderHeader,
      CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.checkoutContent = checkoutContent;
    this.preOrderHeader = preOrderHeader;
    this.rootLayout = rootLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PreorderCheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preorder_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreorderCheckoutBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.checkoutContentContainer;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, R.id.checkoutContentContainer);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.incOrderCheckoutContent;
      View checkoutView = ViewBindings.findChildViewById(rootView, R.id.incOrderCheckoutContent);
      if (checkoutView == null) {
        break missingId;
      }
      // The checkout content is bound before the header is searched for, so anything
      // FragmentOrderCheckoutBinding.bind throws surfaces before the header is checked.
      FragmentOrderCheckoutBinding checkoutContent = FragmentOrderCheckoutBinding.bind(checkoutView);

      id = R.id.incPreOrderHeaderContainer;
      View preOrderHeaderView = ViewBindings.findChildViewById(rootView, R.id.incPreOrderHeaderContainer);
      if (preOrderHeaderView == null) {
        break missingId;
      }
      // PreorderMenuCategoriesBinding binds its header the same way, through the same id and
      // OrderCheckoutToolbarBinding.
      OrderCheckoutToolbarBinding preOrderHeader = OrderCheckoutToolbarBinding.bind(preOrderHeaderView);

      // Taken by cast because findChildViewById does not match the root itself; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new PreorderCheckoutBinding((CoordinatorLayout) rootView, contentCard, checkoutContent,
          preOrderHeader, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
