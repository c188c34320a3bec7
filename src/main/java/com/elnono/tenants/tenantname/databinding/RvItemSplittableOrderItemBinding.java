/*
 * Gives typed access to the five child views of one split-by-item row. inflate creates the row
 * from its layout, adds it to the parent only when asked, and passes it to bind. bind looks the
 * children up by ID in a fixed order. It is the only caller of the private constructor, and it
 * either returns a complete binding or throws a NullPointerException naming the first ID it could
 * not find. That is why every field can carry @NonNull.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

/**
 * Binding of R.layout.rv_item_splittable_order_item as the split order adapter names it. All five
 * children are required.
 */
public final class RvItemSplittableOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productModifiersTv;

  @NonNull
  public final TextView productNameTv;

  /**
   * Lives in the same row as the texts; this binding only exposes it and never shows or hides it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView userIv;

  /**
   * Private, so every instance comes from bind and has passed all five null checks.
   */
  private RvItemSplittableOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView priceTv,
      @NonNull TextView productModifiersTv, @NonNull TextView productNameTv,
      @NonNull ProgressBar progressBar, @NonNull ImageView userIv) {
    this.rootView = rootView;
    this.priceTv = priceTv;
    this.productModifiersTv = productModifiersTv;
    this.productNameTv = productNameTv;
    this.progressBar = progressBar;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSplittableOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is marked @Nullable, but attachToParent true calls addView on it directly, so
    // that case needs a parent.
    View root = inflater.inflate(R.layout.rv_item_splittable_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSplittableOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID being looked up, and the message below reports it. For
    // example, a layout without progressBar fails after three successful lookups, and the message
    // names progressBar.
    missingId: {
      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }
      id = R.id.productModifiersTv;
      TextView productModifiersTv = ViewBindings.findChildViewById(rootView, id);
      if (productModifiersTv == null) {
        break missingId;
      }
      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.userIv;
      ImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }
      // Assumes the layout's top view is a LinearLayout; any other root throws ClassCastException
      // here.
      return new RvItemSplittableOrderItemBinding((LinearLayout) rootView, priceTv,
          productModifiersTv, productNameTv, progressBar, userIv);
    }
    // Resolves the numeric ID to its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
