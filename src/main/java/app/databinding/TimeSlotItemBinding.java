/*
 * Binds the rv_item_time_slot layout, whose whole tree is one DefaultFontTextView; the holder
 * exposes it both as the root and as textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;

public final class TimeSlotItemBinding implements ViewBinding {
  public final DefaultFontTextView rootView;

  public final DefaultFontTextView textView;

  public TimeSlotItemBinding(DefaultFontTextView rootView,
      DefaultFontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public DefaultFontTextView getRoot() {
    return rootView;
  }

  public static TimeSlotItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeSlotItemBinding bind(View rootView) {
    // The explicit check is needed because the cast below lets null through: casting null succeeds
    // in Java, and the holder would then hold two nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is any other view type.
    DefaultFontTextView textView = (DefaultFontTextView) rootView;

    return new TimeSlotItemBinding(textView, textView);
  }
}
