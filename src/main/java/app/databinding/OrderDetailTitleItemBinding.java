/*
 * Binds the rv_order_detail_title_item layout, whose root is a single CustomFontTextView, so
 * rootView and textView are the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailTitleItemBinding implements ViewBinding {
  public final CustomFontTextView rootView;

  public final CustomFontTextView textView;

  public OrderDetailTitleItemBinding(CustomFontTextView rootView,
      CustomFontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public CustomFontTextView getRoot() {
    return rootView;
  }

  public static OrderDetailTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_order_detail_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailTitleItemBinding bind(View rootView) {
    // There are no child lookups here, so a null root is the only case checked. The message is
    // just the parameter name, unlike the id-based messages of bindings with children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    CustomFontTextView textView = (CustomFontTextView) rootView;

    return new OrderDetailTitleItemBinding(textView, textView);
  }
}
