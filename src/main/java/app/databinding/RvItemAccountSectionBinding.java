/*
 * Binds the rv_item_account_section layout, whose whole tree is a single DefaultFontTextView, so
 * rootView and textView are the same object. bind performs no child lookup; it only rejects null
 * and casts the given view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class RvItemAccountSectionBinding implements ViewBinding {
  @NonNull
  public final DefaultFontTextView rootView;

  @NonNull
  public final DefaultFontTextView textView;

  public RvItemAccountSectionBinding(@NonNull DefaultFontTextView rootView,
      @NonNull DefaultFontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public DefaultFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAccountSectionBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so the check throws
    // NullPointerException with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root of any other class throws ClassCastException here.
    DefaultFontTextView textView = (DefaultFontTextView) rootView;

    return new RvItemAccountSectionBinding((DefaultFontTextView) rootView, textView);
  }
}
