/*
 * Wraps a locations dialog layout. inflate builds R.layout.dialog_locations and hands it to bind,
 * which puts the body and title text views, the cancel and pick-another buttons and the locations
 * RecyclerView into final fields. The RecyclerView is only referenced here, and it shows no rows
 * until an adapter and layout manager are set on it. If any of the five children is absent,
 * binding fails as a whole.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class DialogLocationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DefaultFontTextView bodyTv;

  public final PepperButton cancelBtn;

  public final RecyclerView locationsRv;

  public final PepperButton pickAnotherBtn;

  public final DefaultFontTextView titleTv;

  public DialogLocationsBinding(LinearLayout rootView, DefaultFontTextView bodyTv,
      PepperButton cancelBtn, RecyclerView locationsRv,
      PepperButton pickAnotherBtn, DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.cancelBtn = cancelBtn;
    this.locationsRv = locationsRv;
    this.pickAnotherBtn = pickAnotherBtn;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so layout params come from parent. When
    // attachToParent is true, the explicit addView below follows, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLocationsBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      PepperButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.locationsRv;
      RecyclerView locationsRv = ViewBindings.findChildViewById(rootView, id);
      if (locationsRv == null) {
        break missingId;
      }

      id = R.id.pickAnotherBtn;
      PepperButton pickAnotherBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickAnotherBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All five children exist at this point. The root is cast to LinearLayout, so a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new DialogLocationsBinding((LinearLayout) rootView, bodyTv, cancelBtn, locationsRv,
          pickAnotherBtn, titleTv);
    }
    // For example, if bodyTv and cancelBtn are found but locationsRv is not, id equals
    // R.id.locationsRv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
