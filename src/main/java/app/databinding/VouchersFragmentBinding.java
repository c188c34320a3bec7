/*
 * Binds a voucher entry screen with a LinearLayout root, a code input, a submit button and a title
 * text. inflate builds the layout and calls bind. bind finds the three children by id, then
 * returns a binding or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VouchersFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: submitButton holds R.id.submit, voucherInput holds
   * R.id.voucherCode and titleText holds R.id.voucherScreenTitleTv.
   */
  @NonNull
  public final PepperButton submitButton;

  @NonNull
  public final PepperEditText voucherInput;

  @NonNull
  public final DefaultFontTextView titleText;

  /**
   * The parameters are named after the layout ids and are assigned, in the same order, to the
   * differently named fields.
   */
  public VouchersFragmentBinding(@NonNull final LinearLayout rootView,
      @NonNull final PepperButton submit, @NonNull final PepperEditText voucherCode,
      @NonNull final DefaultFontTextView voucherScreenTitleTv) {
    this.rootView = rootView;
    this.submitButton = submit;
    this.voucherInput = voucherCode;
    this.titleText = voucherScreenTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with layout params from parent. When attachToParent is true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersFragmentBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submit;
      PepperButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.voucherCode;
      PepperEditText voucherCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.voucherScreenTitleTv;
      DefaultFontTextView voucherScreenTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherScreenTitleTv == null) {
        break missingId;
      }

      return new VouchersFragmentBinding((LinearLayout) rootView, submit, voucherCode,
          voucherScreenTitleTv);
    }
    // The message names the layout id, not the field. A missing input is reported as
    // id/voucherCode even though the code reads it as voucherInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
