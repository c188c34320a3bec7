/*
 * Binds a basket screen whose CoordinatorLayout root holds a content card, an included pre-order
 * header, a card and list for items, a card with a title and list for order notes, and a submit
 * button. bind resolves them in constructor order, converting the header include into an
 * OrderCheckoutToolbarBinding, and takes the coordinator layout from the root itself rather than
 * by lookup. Both root and coordinatorLayout end up referencing that one object, and the first
 * absent view aborts binding with an exception naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class SimpleMpoBasketBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final MaterialCardView contentContainer;

  /**
   * Nested binding produced from the view with ID incPreOrderHeaderContainer; the field and the ID
   * carry different names.
   */
  public final OrderCheckoutToolbarBinding preOrderHeader;

  public final RecyclerView itemsRv;

  public final MaterialCardView itemsRvContainer;

  public final MaterialCardView orderNotesContainer;

  public final DefaultFontTextView orderNotesContainerTitleTv;

  public final RecyclerView orderNotesRv;

  /**
   * The same object as root, because bind passes the cast rootView for both.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final PepperButton submitBtn;

  /**
   * Several parameters share a type, three MaterialCardView and two RecyclerView, so a swapped
   * argument compiles but wires the wrong view; bind's call must keep this order.
   */
  public SimpleMpoBasketBinding(CoordinatorLayout root,
      MaterialCardView contentContainer,
      OrderCheckoutToolbarBinding preOrderHeader, RecyclerView itemsRv,
      MaterialCardView itemsRvContainer,
      MaterialCardView orderNotesContainer,
      DefaultFontTextView orderNotesContainerTitleTv,
      RecyclerView orderNotesRv, CoordinatorLayout coordinatorLayout,
      PepperButton submitBtn) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.preOrderHeader = preOrderHeader;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.orderNotesContainer = orderNotesContainer;
    this.orderNotesContainerTitleTv = orderNotesContainerTitleTv;
    this.orderNotesRv = orderNotesRv;
    this.coordinatorLayout = coordinatorLayout;
    this.submitBtn = submitBtn;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static SimpleMpoBasketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_mpo_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleMpoBasketBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.contentContainer;
      MaterialCardView contentContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.incPreOrderHeaderContainer;
      View incPreOrderHeaderContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (incPreOrderHeaderContainer == null) {
        break missingId;
      }
      // Any exception raised while binding inside the header include is thrown by
      // OrderCheckoutToolbarBinding.bind and leaves this method directly, without reaching the
      // handler below.
      OrderCheckoutToolbarBinding preOrderHeader = OrderCheckoutToolbarBinding.bind(incPreOrderHeaderContainer);

      id = R.id.itemsRv;
      RecyclerView itemsRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.itemsRvContainer;
      MaterialCardView itemsRvContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemsRvContainer == null) {
        break missingId;
      }

      id = R.id.orderNotesContainer;
      MaterialCardView orderNotesContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderNotesContainer == null) {
        break missingId;
      }

      id = R.id.orderNotesContainerTitleTv;
      DefaultFontTextView orderNotesContainerTitleTv = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderNotesContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.orderNotesRv;
      RecyclerView orderNotesRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderNotesRv == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing orderNotesRv breaks out before it runs, while a
      // root that is not a CoordinatorLayout throws ClassCastException here before submitBtn is
      // ever searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.submitBtn;
      PepperButton submitBtn = (PepperButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Only built when all eight lookups returned non-null; the cast root fills both the first
      // and the ninth parameters.
      return new SimpleMpoBasketBinding(coordinatorLayout, contentContainer,
          preOrderHeader, itemsRv, itemsRvContainer, orderNotesContainer,
          orderNotesContainerTitleTv, orderNotesRv, coordinatorLayout, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
