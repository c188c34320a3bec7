/*
 * Holds direct references to the views of the fragment_bill_split_by_percent layout, so callers
 * can reach them without repeated lookups. Either inflate the layout with inflate, which hands the
 * new root to bind, or pass an existing root straight to bind. bind resolves seventeen child views
 * by id, stops at the first one it cannot find and throws. Otherwise it passes the root and all
 * the children to the constructor. Every field is final and set once, so a binding instance
 * reflects the view tree as it was when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

/**
 * Implements ViewBinding so that code knowing only the interface can still reach the root through
 * getRoot.
 */
public final class FenroTecByPercentBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to LinearLayout and throws ClassCastException if the root is
   * any other type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and the other three image views are looked up in the order dec count, dec covers, inc
   * count, inc covers; bind attaches no click listeners to any of them.
   */
  @NonNull
  public final ImageView decSplitCountBtn;

  @NonNull
  public final ImageView decSplitCoversBtn;

  @NonNull
  public final ImageView incSplitCountBtn;

  @NonNull
  public final ImageView incSplitCoversBtn;

  @NonNull
  public final DefaultFontTextView orderPriceTv;

  @NonNull
  public final PepperButton payBtn;

  @NonNull
  public final DefaultFontTextView perGuestContainerTitleTv;

  @NonNull
  public final MaterialCardView perGuestPriceContainer;

  @NonNull
  public final DefaultFontTextView perGuestPriceTv;

  @NonNull
  public final LinearLayout splitCountSelectorContainer;

  @NonNull
  public final PepperTextView splitCountSelectorTitleTv;

  @NonNull
  public final TickerView splitCountTv;

  @NonNull
  public final PepperTextView splitCoversLabelTv;

  @NonNull
  public final LinearLayout splitCoversSelectorContainer;

  @NonNull
  public final PepperTextView splitCoversSelectorTitleTv;

  @NonNull
  public final TickerView splitCoversTv;

  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Stores each argument as given, with no null or consistency checks; bind is the path that
   * guarantees each view was found under rootView.
   */
  public FenroTecByPercentBinding(@NonNull LinearLayout rootView, @NonNull ImageView decSplitCountBtn,
      @NonNull ImageView decSplitCoversBtn, @NonNull ImageView incSplitCountBtn,
      @NonNull ImageView incSplitCoversBtn, @NonNull DefaultFontTextView orderPriceTv,
      @NonNull PepperButton payBtn, @NonNull DefaultFontTextView perGuestContainerTitleTv,
      @NonNull MaterialCardView perGuestPriceContainer, @NonNull DefaultFontTextView perGuestPriceTv,
      @NonNull LinearLayout splitCountSelectorContainer,
      @NonNull PepperTextView splitCountSelectorTitleTv, @NonNull TickerView splitCountTv,
      @NonNull PepperTextView splitCoversLabelTv,
      @NonNull LinearLayout splitCoversSelectorContainer,
      @NonNull PepperTextView splitCoversSelectorTitleTv, @NonNull TickerView splitCoversTv,
      @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.decSplitCountBtn = decSplitCountBtn;
    this.decSplitCoversBtn = decSplitCoversBtn;
    this.incSplitCountBtn = incSplitCountBtn;
    this.incSplitCoversBtn = incSplitCoversBtn;
    this.orderPriceTv = orderPriceTv;
    this.payBtn = payBtn;
    this.perGuestContainerTitleTv = perGuestContainerTitleTv;
    this.perGuestPriceContainer = perGuestPriceContainer;
    this.perGuestPriceTv = perGuestPriceTv;
    this.splitCountSelectorContainer = splitCountSelectorContainer;
    this.splitCountSelectorTitleTv = splitCountSelectorTitleTv;
    this.splitCountTv = splitCountTv;
    this.splitCoversLabelTv = splitCoversLabelTv;
    this.splitCoversSelectorContainer = splitCoversSelectorContainer;
    this.splitCoversSelectorTitleTv = splitCoversSelectorTitleTv;
    this.splitCoversTv = splitCoversTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same LinearLayout given to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false so the root still gets layout params from parent, then
   * adds the root itself only when asked. With attachToParent true, parent must not be null or
   * addView throws NullPointerException. Either way the binding's root is the inflated view, not
   * the parent.
   */
  @NonNull
  public static FenroTecByPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bill_split_by_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child below rootView with ViewBindings.findChildViewById in a fixed order. id is
   * reassigned before every lookup, so when a lookup returns null the break leaves id holding
   * exactly that missing view's id.
   */
  @NonNull
  public static FenroTecByPercentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the error path, and falling through to the
    // return is the only success exit.
    missingId: {
      id = R.id.decSplitCountBtn;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      ImageView decSplitCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (decSplitCountBtn == null) {
        break missingId;
      }

      id = R.id.decSplitCoversBtn;
      ImageView decSplitCoversBtn = ViewBindings.findChildViewById(rootView, id);
      if (decSplitCoversBtn == null) {
        break missingId;
      }

      id = R.id.incSplitCountBtn;
      ImageView incSplitCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (incSplitCountBtn == null) {
        break missingId;
      }

      id = R.id.incSplitCoversBtn;
      ImageView incSplitCoversBtn = ViewBindings.findChildViewById(rootView, id);
      if (incSplitCoversBtn == null) {
        break missingId;
      }

      id = R.id.orderPriceTv;
      DefaultFontTextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      PepperButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.perGuestContainerTitleTv;
      DefaultFontTextView perGuestContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (perGuestContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.perGuestPriceContainer;
      MaterialCardView perGuestPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (perGuestPriceContainer == null) {
        break missingId;
      }

      id = R.id.perGuestPriceTv;
      DefaultFontTextView perGuestPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (perGuestPriceTv == null) {
        break missingId;
      }

      id = R.id.splitCountSelectorContainer;
      LinearLayout splitCountSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitCountSelectorContainer == null) {
        break missingId;
      }

      id = R.id.splitCountSelectorTitleTv;
      PepperTextView splitCountSelectorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (splitCountSelectorTitleTv == null) {
        break missingId;
      }

      id = R.id.splitCountTv;
      TickerView splitCountTv = ViewBindings.findChildViewById(rootView, id);
      if (splitCountTv == null) {
        break missingId;
      }

      id = R.id.splitCoversLabelTv;
      PepperTextView splitCoversLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (splitCoversLabelTv == null) {
        break missingId;
      }

      id = R.id.splitCoversSelectorContainer;
      LinearLayout splitCoversSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitCoversSelectorContainer == null) {
        break missingId;
      }

      id = R.id.splitCoversSelectorTitleTv;
      PepperTextView splitCoversSelectorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (splitCoversSelectorTitleTv == null) {
        break missingId;
      }

      id = R.id.splitCoversTv;
      TickerView splitCoversTv = ViewBindings.findChildViewById(rootView, id);
      if (splitCoversTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root cast happens last, so a
      // missing child is reported before a wrong root type.
      return new FenroTecByPercentBinding((LinearLayout) rootView, decSplitCountBtn,
          decSplitCoversBtn, incSplitCountBtn, incSplitCoversBtn, orderPriceTv, payBtn,
          perGuestContainerTitleTv, perGuestPriceContainer, perGuestPriceTv,
          splitCountSelectorContainer, splitCountSelectorTitleTv, splitCountTv, splitCoversLabelTv,
          splitCoversSelectorContainer, splitCoversSelectorTitleTv, splitCoversTv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so a missing
    // payBtn gives a message ending in ':id/payBtn'. Only the first missing view in lookup order
    // is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
