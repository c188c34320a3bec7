/*
 * Binds a one-view row whose root is the title text. Both fields refer to that one object, so
 * setting text through either field changes the same view. bind only rejects a null root and casts
 * it; it does no id lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.theporter.app.R;

/**
 * Binding of R.layout.rv_order_detail_title_item as the order detail adapter names it: the row is
 * the title view itself.
 */
public final class RvOrderDetailTitleItemBinding implements ViewBinding {
  @NonNull
  public final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView orderDetailTitleItemTitle;

  /**
   * Only bind calls this constructor, and it aliases the title field to the root.
   */
  private RvOrderDetailTitleItemBinding(@NonNull CustomFontTextView rootView) {
    this.rootView = rootView;
    this.orderDetailTitleItemTitle = rootView;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOrderDetailTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_order_detail_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOrderDetailTitleItemBinding bind(@NonNull View rootView) {
    // NonNull is not checked at runtime, so a null root is rejected here with the argument name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class, such as a text view wrapped in a container, throws
    // ClassCastException here.
    return new RvOrderDetailTitleItemBinding((CustomFontTextView) rootView);
  }
}
