/*
 * Gives typed access to the views of one inflated recent-order row. inflate builds the row from
 * its layout and hands the root to bind. bind looks up five children by ID in turn, then either
 * returns a binding holding all of them or throws naming the first one it could not find. The
 * constructor is public, so a binding can also be made from views already in hand.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

/**
 * Binding for rv_item_menu_recent_orders: one recent order in the menu, with its add button.
 */
public final class RvItemMenuRecentOrdersBinding implements ViewBinding {
  /**
   * The row's top-level view, which is the root that bind was given, cast; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final ImageButton addToBasketBtn;

  public final DefaultFontTextView dateTv;

  public final DefaultFontTextView priceTv;

  public final DefaultFontTextView subtitleTv;

  public final DefaultFontTextView titleTv;

  public RvItemMenuRecentOrdersBinding(LinearLayout rootView, ImageButton addToBasketBtn,
      DefaultFontTextView dateTv, DefaultFontTextView priceTv, DefaultFontTextView subtitleTv,
      DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.dateTv = dateTv;
    this.priceTv = priceTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemMenuRecentOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the row itself
    // rather than the parent. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_menu_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemMenuRecentOrdersBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the ID of the first missing child, and
    // the children after it are never looked up.
    missingId: {
      id = R.id.addToBasketBtn;
      ImageButton addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }
      id = R.id.dateTv;
      DefaultFontTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }
      id = R.id.priceTv;
      DefaultFontTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }
      id = R.id.subtitleTv;
      DefaultFontTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }
      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // Assumes the layout's root is a LinearLayout; any other root throws ClassCastException
      // here.
      return new RvItemMenuRecentOrdersBinding((LinearLayout) rootView, addToBasketBtn, dateTv,
          priceTv, subtitleTv, titleTv);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
