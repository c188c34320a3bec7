/*
 * Binds a tip amount dialog layout holding a number picker, a set button and a title text under a
 * LinearLayout root. inflate creates the dialog's view tree and passes it to bind, which finds the
 * picker, the button and the title in that order, and returns the binding only when all three are
 * present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class TipAmountDialogBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  /**
   * The custom picker type is checked only by the cast in bind; a view of another type with this
   * ID throws ClassCastException there rather than the missing-view exception.
   */
  public final ExtendedNumberPicker amountPicker;

  public final PepperButton setButton;

  public final DefaultFontTextView titleTv;

  public TipAmountDialogBinding(LinearLayout root,
      ExtendedNumberPicker amountPicker, PepperButton setButton,
      DefaultFontTextView titleTv) {
    this.root = root;
    this.amountPicker = amountPicker;
    this.setButton = setButton;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TipAmountDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as attaching is a separate addView
    // call.
    View root = inflater.inflate(R.layout.dialog_default_tip_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TipAmountDialogBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.amountPicker;
      ExtendedNumberPicker amountPicker = (ExtendedNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountPicker == null) {
        break missingId;
      }

      id = R.id.setButton;
      PepperButton setButton = (PepperButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after the title lookup succeeds; the root cast is checked last, after all
      // three children.
      return new TipAmountDialogBinding((LinearLayout) rootView, amountPicker, setButton, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
