/*
 * Wraps a layout holding a DatePicker, title and body DefaultFontTextViews and a submit
 * PepperButton under a LinearLayout root. inflate inflates it and bind resolves the four children,
 * returning a binding only when every one is found and otherwise throwing with the first missing
 * id. The root is stored twice, as root and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class EnterDobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final DefaultFontTextView datePickerBody;

  @NonNull
  public final DefaultFontTextView datePickerTitle;

  @NonNull
  public final PepperButton submitButton;

  public EnterDobBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull DatePicker datePicker, @NonNull DefaultFontTextView datePickerBody,
      @NonNull DefaultFontTextView datePickerTitle, @NonNull PepperButton submitButton) {
    this.root = root;
    this.container = container;
    this.datePicker = datePicker;
    this.datePickerBody = datePickerBody;
    this.datePickerTitle = datePickerTitle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnterDobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by hand, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_enter_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterDobBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before datePicker is even searched for.
      LinearLayout container = (LinearLayout) rootView;

      // id is reassigned before each lookup so that a break reports the view just searched for.
      // For example, it reports R.id.datePickerBody when the DatePicker exists but the body label
      // does not.
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.datePickerBody;
      DefaultFontTextView datePickerBody = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBody == null) {
        break missingId;
      }

      id = R.id.datePickerTitle;
      DefaultFontTextView datePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // root and container receive the same LinearLayout, so either field reaches the same view.
      return new EnterDobBinding((LinearLayout) rootView, container, datePicker, datePickerBody,
          datePickerTitle, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
