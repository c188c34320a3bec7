/*
 * Binds a summarised order row made of four text views: extras, name, price and selection count.
 * inflate builds the row and bind looks the four up in that order, returning the binding only when
 * all exist under a LinearLayout root; otherwise it throws an exception naming the first missing
 * ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class SummarisedOrderItemBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final DefaultFontTextView itemExtras;

  public final DefaultFontTextView itemName;

  public final DefaultFontTextView priceTv;

  public final DefaultFontTextView selectionCount;

  /**
   * All four view parameters are DefaultFontTextView, so the compiler cannot catch a swapped
   * argument; bind passes them in field order.
   */
  public SummarisedOrderItemBinding(LinearLayout root,
      DefaultFontTextView itemExtras, DefaultFontTextView itemName,
      DefaultFontTextView priceTv, DefaultFontTextView selectionCount) {
    this.root = root;
    this.itemExtras = itemExtras;
    this.itemName = itemName;
    this.priceTv = priceTv;
    this.selectionCount = selectionCount;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SummarisedOrderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets parent supply layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.summarised_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummarisedOrderItemBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.itemExtras;
      DefaultFontTextView itemExtras = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemExtras == null) {
        break missingId;
      }

      id = R.id.itemName;
      DefaultFontTextView itemName = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceTv = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Example: if itemExtras, itemName and priceTv exist but selectionCount does not, id is
      // R.id.selectionCount at the break and the message names it.
      id = R.id.selectionCount;
      DefaultFontTextView selectionCount = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectionCount == null) {
        break missingId;
      }

      return new SummarisedOrderItemBinding((LinearLayout) rootView, itemExtras, itemName, priceTv,
          selectionCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
