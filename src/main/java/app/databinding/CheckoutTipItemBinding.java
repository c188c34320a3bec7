/*
 * Holds the views of the tip list item layout so callers reach them through typed fields instead
 * of repeated lookups. inflate builds the view tree and hands it to bind, which finds the single
 * required child and either returns a binding or throws an exception naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class CheckoutTipItemBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public final DefaultFontTextView tipValueTv;

  public CheckoutTipItemBinding(FrameLayout root,
      DefaultFontTextView tipValueTv) {
    this.root = root;
    this.tipValueTv = tipValueTv;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static CheckoutTipItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards still lets parent supply layout
    // params; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.rv_item_checkout_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutTipItemBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.tipValueTv;
      DefaultFontTextView tipValueTv = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipValueTv == null) {
        break missingId;
      }

      return new CheckoutTipItemBinding((FrameLayout) rootView, tipValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
