/*
 * Wraps the custom-tip dialog layout. inflate builds R.layout.dialog_enter_custom_tip and passes
 * it to bind, which resolves the apply and cancel buttons, the money input, its input layout and
 * the title into final fields. Callers either inflate a fresh tree or bind an existing root, then
 * use getRoot to show it and the fields to attach listeners. If any child is absent, binding stops
 * with a NullPointerException that names that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class DialogEnterCustomTipBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PepperButton applyBtn;

  public final PepperButton cancelBtn;

  public final MoneyEditText customTipEt;

  public final TextInputLayout customTipEtLay;

  public final CustomFontTextView titleTv;

  public DialogEnterCustomTipBinding(LinearLayout rootView,
      PepperButton applyBtn, PepperButton cancelBtn,
      MoneyEditText customTipEt, TextInputLayout customTipEtLay,
      CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
    this.customTipEt = customTipEt;
    this.customTipEtLay = customTipEtLay;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEnterCustomTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. Adding happens separately below, so the root is attached at most
    // once. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_enter_custom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEnterCustomTipBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.applyBtn;
      PepperButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      PepperButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.customTipEt;
      MoneyEditText customTipEt = ViewBindings.findChildViewById(rootView, id);
      if (customTipEt == null) {
        break missingId;
      }

      id = R.id.customTipEtLay;
      TextInputLayout customTipEtLay = ViewBindings.findChildViewById(rootView, id);
      if (customTipEtLay == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This line runs only when all five lookups succeeded. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new DialogEnterCustomTipBinding((LinearLayout) rootView, applyBtn, cancelBtn,
          customTipEt, customTipEtLay, titleTv);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
