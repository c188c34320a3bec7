/*
 * Binds a dialog layout made of an included birthday picker and a submit button. bind finds the
 * include's root view, hands it to BirthdayPickerBinding.bind to get a nested binding, then finds
 * the button; the first absent view ends the search with an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class DobEnrollmentDialogBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  /**
   * Nested binding for the included picker layout, created from the include's root view rather
   * than stored as a plain view.
   */
  public final BirthdayPickerBinding datePicker;

  public final PepperButton submitBtn;

  public DobEnrollmentDialogBinding(LinearLayout root,
      BirthdayPickerBinding datePicker, PepperButton submitBtn) {
    this.root = root;
    this.datePicker = datePicker;
    this.submitBtn = submitBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DobEnrollmentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dob_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DobEnrollmentDialogBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.datePickerInc;
      View datePickerInc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (datePickerInc == null) {
        break missingId;
      }
      // The include is located by datePickerInc, but any exception thrown while binding inside it
      // comes from BirthdayPickerBinding.bind and leaves this method before submitBtn is checked,
      // without reaching the handler below.
      BirthdayPickerBinding datePicker = BirthdayPickerBinding.bind(datePickerInc);

      id = R.id.submitBtn;
      PepperButton submitBtn = (PepperButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new DobEnrollmentDialogBinding((LinearLayout) rootView, datePicker, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
