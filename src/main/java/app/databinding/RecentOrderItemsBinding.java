/*
 * Wraps the fragment_recent_order_items layout. Under a LinearLayout root sit two PepperButton
 * views, a RecyclerView, and two text views of different classes. inflate creates the tree, and
 * bind resolves the five ids in order. bind returns a complete binding or throws for the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentOrderItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton addToBasketBtn;

  @NonNull
  public final PepperButton buyNowBtn;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final DefaultFontTextView nutritionNoteTv;

  /**
   * A CustomFontTextView, while nutritionNoteTv is a DefaultFontTextView; bind casts each to its
   * own class.
   */
  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Arguments follow field order. addToBasketBtn and buyNowBtn share a type, so passing them
   * swapped compiles but wires the wrong buttons.
   */
  public RecentOrderItemsBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton addToBasketBtn, @NonNull PepperButton buyNowBtn,
      @NonNull RecyclerView itemsRv, @NonNull DefaultFontTextView nutritionNoteTv,
      @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.buyNowBtn = buyNowBtn;
    this.itemsRv = itemsRv;
    this.nutritionNoteTv = nutritionNoteTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters without attaching the view. When attachToParent is true, the
    // following addView attaches it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recent_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id already pointing at the view sought. The exception
    // therefore names the first missing view, and lookups after it are skipped.
    missingId: {
      id = R.id.addToBasketBtn;
      PepperButton addToBasketBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      PepperButton buyNowBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.itemsRv;
      RecyclerView itemsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.nutritionNoteTv;
      DefaultFontTextView nutritionNoteTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (nutritionNoteTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new RecentOrderItemsBinding((LinearLayout) rootView, addToBasketBtn, buyNowBtn,
          itemsRv, nutritionNoteTv, titleTv);
    }
    // For a missing titleTv, the message is the prefix followed by the resource name ending in
    // id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
