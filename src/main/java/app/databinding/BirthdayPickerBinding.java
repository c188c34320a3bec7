/*
 * Wraps a layout whose LinearLayout root contains a PepperEditText, a PepperTextInputLayout and
 * two DefaultFontTextView labels. Only bind is offered: it looks up those four children in a fixed
 * order and builds the holder, or throws naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class BirthdayPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperEditText birthdayEt;

  @NonNull
  public final PepperTextInputLayout birthdayEtLay;

  @NonNull
  public final DefaultFontTextView datePickerBodyTv;

  @NonNull
  public final DefaultFontTextView datePickerTitleTv;

  /**
   * Assigns each argument to its final field without checks; getRoot later returns this same
   * rootView object.
   */
  public BirthdayPickerBinding(@NonNull LinearLayout rootView, @NonNull PepperEditText birthdayEt,
      @NonNull PepperTextInputLayout birthdayEtLay,
      @NonNull DefaultFontTextView datePickerBodyTv,
      @NonNull DefaultFontTextView datePickerTitleTv) {
    this.rootView = rootView;
    this.birthdayEt = birthdayEt;
    this.birthdayEtLay = birthdayEtLay;
    this.datePickerBodyTv = datePickerBodyTv;
    this.datePickerTitleTv = datePickerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is birthdayEt, birthdayEtLay, datePickerBodyTv, datePickerTitleTv. If both
    // labels were absent, the break at datePickerBodyTv fires first, so only that ID is reported.
    missingId: {
      id = R.id.birthdayEt;
      PepperEditText birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthdayEtLay;
      PepperTextInputLayout birthdayEtLay = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEtLay == null) {
        break missingId;
      }

      id = R.id.datePickerBodyTv;
      DefaultFontTextView datePickerBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBodyTv == null) {
        break missingId;
      }

      id = R.id.datePickerTitleTv;
      DefaultFontTextView datePickerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new BirthdayPickerBinding((LinearLayout) rootView, birthdayEt, birthdayEtLay,
          datePickerBodyTv, datePickerTitleTv);
    }
    // getResourceName turns id, which still holds the failed lookup's ID, into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
