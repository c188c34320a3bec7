/*
 * Wraps the checkout order row layout, giving typed access to its counter, price, modifiers and
 * name text views. inflate inflates the row layout without attaching and passes the root to bind.
 * bind looks up the four required children in a fixed order and constructs the holder only when
 * every one is present; otherwise it throws, naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class CheckoutOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView counterText;

  @NonNull
  public final DefaultFontTextView priceText;

  @NonNull
  public final DefaultFontTextView productModifiersText;

  @NonNull
  public final DefaultFontTextView productNameText;

  public CheckoutOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView counterText, @NonNull DefaultFontTextView priceText,
      @NonNull DefaultFontTextView productModifiersText,
      @NonNull DefaultFontTextView productNameText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.priceText = priceText;
    this.productModifiersText = productModifiersText;
    this.productNameText = productNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the row with the parent's layout
    // params; the optional addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_checkout_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutOrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookup order is counter, price, modifiers, then name; if several are missing, only the first
    // in this order is reported, since the block exits at the first null.
    missingId: {
      id = R.id.counterTv;
      DefaultFontTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      DefaultFontTextView productModifiersText = ViewBindings.findChildViewById(rootView, id);
      if (productModifiersText == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      DefaultFontTextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new CheckoutOrderItemBinding((LinearLayout) rootView, counterText, priceText,
          productModifiersText, productNameText);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
