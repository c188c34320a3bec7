/*
 * Gives typed access to the views of the activation layout. inflate builds that layout, optionally
 * attaches it to a parent and passes the root to bind. bind finds each required child by id in a
 * fixed order, stops at the first one absent and throws with that id's resource name. The root
 * LinearLayout fills both rootView and contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

public final class ActivationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PepperEditText activationCode;

  public final PepperTextInputLayout activationCodeLayout;

  public final DefaultFontTextView authDescription;

  /**
   * Always the same object as rootView, because bind takes it from the root by cast.
   */
  public final LinearLayout contentLayout;

  public final PepperButton continueButton;

  public ActivationBinding(LinearLayout rootView,
      PepperEditText activationCode,
      PepperTextInputLayout activationCodeLayout,
      DefaultFontTextView authDescription, LinearLayout contentLayout,
      PepperButton continueButton) {
    this.rootView = rootView;
    this.activationCode = activationCode;
    this.activationCodeLayout = activationCodeLayout;
    this.authDescription = authDescription;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters built for
    // parent's type. Attachment is left to the next step, where a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivationBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    // Example: if activationCode and activationCodeLayout are found but authDescription is not, id
    // still holds R.id.authDescription at the break. The message then ends with a name of the form
    // package:id/authDescription.
    missingId: {
      id = R.id.activationCode;
      PepperEditText activationCode = ViewBindings.findChildViewById(rootView, R.id.activationCode);
      if (activationCode == null) {
        break missingId;
      }

      id = R.id.activationCodeLayout;
      PepperTextInputLayout activationCodeLayout = ViewBindings.findChildViewById(rootView, R.id.activationCodeLayout);
      if (activationCodeLayout == null) {
        break missingId;
      }

      id = R.id.authDescription;
      DefaultFontTextView authDescription = ViewBindings.findChildViewById(rootView, R.id.authDescription);
      if (authDescription == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is reached by cast. The
      // cast throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.continueButton;
      PepperButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivationBinding((LinearLayout) rootView, activationCode, activationCodeLayout,
          authDescription, contentLayout, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
