/*
 * Gives typed access to a layout with a submit button and an included consent section wrapped in
 * its own binding. inflate builds the layout and hands it to bind. bind checks for the included
 * view, binds it through GdprConsentBinding, then finds the button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class GdprEnrollmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A binding for the included view with id incGdprLayout, not a plain view.
   */
  public final GdprConsentBinding gdprLayout;

  public final PepperButton submit;

  public GdprEnrollmentBinding(LinearLayout rootView,
      GdprConsentBinding gdprLayout, PepperButton submit) {
    this.rootView = rootView;
    this.gdprLayout = gdprLayout;
    this.submit = submit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GdprEnrollmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_active_user_gdpr_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GdprEnrollmentBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.incGdprLayout;
      View gdprLayoutView = ViewBindings.findChildViewById(rootView, R.id.incGdprLayout);
      if (gdprLayoutView == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; its contents are left to
      // GdprConsentBinding.bind, which runs before submit is looked up.
      GdprConsentBinding gdprLayout = GdprConsentBinding.bind(gdprLayoutView);

      id = R.id.submit;
      PepperButton submit = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GdprEnrollmentBinding((LinearLayout) rootView, gdprLayout, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
