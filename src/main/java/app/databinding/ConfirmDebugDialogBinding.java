/*
 * Binds the dialog_confirm_debug layout, a LinearLayout root holding a password field and the
 * cancelBtn and unlockBtn buttons. inflate inflates the layout and delegates to bind. bind
 * resolves the three children in the order cancelBtn, password, unlockBtn. It returns a holder of
 * final fields, or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDebugDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PepperButton cancelBtn;

  public final PepperEditText password;

  public final PepperButton unlockBtn;

  public ConfirmDebugDialogBinding(LinearLayout rootView,
      PepperButton cancelBtn, PepperEditText password,
      PepperButton unlockBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.password = password;
    this.unlockBtn = unlockBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmDebugDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmDebugDialogBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      PepperButton cancelBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.password;
      PepperEditText password = (PepperEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.unlockBtn;
      PepperButton unlockBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      return new ConfirmDebugDialogBinding((LinearLayout) rootView, cancelBtn, password, unlockBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name. A layout lacking only
    // unlockBtn therefore yields a message ending in id/unlockBtn rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
