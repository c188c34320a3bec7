/*
 * Wraps a recent order item row: a CheckBox, a divider view and four DefaultFontTextViews for
 * price, modifiers, title and quantity under a LinearLayout root. inflate inflates the row layout
 * and hands it to bind, which looks up the six children in order. bind returns the binding only
 * when each child is found; otherwise it throws naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class RecentOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final DefaultFontTextView priceText;

  @NonNull
  public final DefaultFontTextView productModifiersText;

  @NonNull
  public final DefaultFontTextView productTitleText;

  @NonNull
  public final DefaultFontTextView quantityText;

  public RecentOrderItemBinding(@NonNull LinearLayout root, @NonNull CheckBox checkBox,
      @NonNull View divider, @NonNull DefaultFontTextView priceText,
      @NonNull DefaultFontTextView productModifiersText,
      @NonNull DefaultFontTextView productTitleText, @NonNull DefaultFontTextView quantityText) {
    this.root = root;
    this.checkBox = checkBox;
    this.divider = divider;
    this.priceText = priceText;
    this.productModifiersText = productModifiersText;
    this.productTitleText = productTitleText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root. The parent, when given, only lends layout
    // params, and attachToParent adds the row afterwards.
    View root = inflater.inflate(R.layout.rv_item_recent_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run checkbox, divider, priceTv, productModifiersTv, productTitleTv, quantityTv.
      // The first null stops the rest, so only one missing id is ever reported.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any view carrying that id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.productTitleTv;
      DefaultFontTextView productTitleText = ViewBindings.findChildViewById(rootView, id);
      if (productTitleText == null) {
        break missingId;
      }

      id = R.id.quantityTv;
      DefaultFontTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // LinearLayout raises ClassCastException.
      return new RecentOrderItemBinding((LinearLayout) rootView, checkBox, divider, priceText,
          productModifiersText, productTitleText, quantityText);
    }
    // The message carries the full resource name of the missing id, for example the productTitleTv
    // entry when only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
