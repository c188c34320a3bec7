/*
 * Wraps the rv_item_bill_item layout, whose root is a LinearLayout holding four
 * DefaultFontTextView children. inflate creates the tree and defers to bind. bind fetches
 * counterTv, priceTv, productModifiersTv and productNameTv in that order and fails on the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BillItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView counterTv;

  @NonNull
  public final DefaultFontTextView priceTv;

  @NonNull
  public final DefaultFontTextView productModifiersTv;

  @NonNull
  public final DefaultFontTextView productNameTv;

  /**
   * Direct construction skips every lookup, so nothing here checks that the views came from the
   * same layout.
   */
  public BillItemBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView counterTv,
      @NonNull DefaultFontTextView priceTv, @NonNull DefaultFontTextView productModifiersTv,
      @NonNull DefaultFontTextView productNameTv) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.priceTv = priceTv;
    this.productModifiersTv = productModifiersTv;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_bill_item, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException, so a null
    // parent is only valid with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to that view. All four views must be present to reach the return.
    missingId: {
      id = R.id.counterTv;
      DefaultFontTextView counterTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      DefaultFontTextView productModifiersTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (productModifiersTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      DefaultFontTextView productNameTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      return new BillItemBinding((LinearLayout) rootView, counterTv, priceTv, productModifiersTv,
          productNameTv);
    }
    // Example: a row layout lacking productModifiersTv yields "Missing required view with ID: "
    // followed by the resource name ending in id/productModifiersTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
