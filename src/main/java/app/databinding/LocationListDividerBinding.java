/*
 * Holds typed references for a layout whose root is itself a CustomFontTextView with no children
 * to look up, so that one view fills both fields. inflate builds the view and hands it to bind,
 * which only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;

public final class LocationListDividerBinding implements ViewBinding {
  @NonNull
  public final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView text;

  public LocationListDividerBinding(@NonNull CustomFontTextView rootView,
      @NonNull CustomFontTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false lets parent supply layout params, while
    // the addView below decides attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_location_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomFontTextView text = (CustomFontTextView) rootView;

    return new LocationListDividerBinding(text, text);
  }
}
