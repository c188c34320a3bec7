/*
 * Binds a dialog layout with a linear layout root, a title text and two buttons, giving callers
 * typed access to each. inflate creates the view tree from the layout resource and delegates to
 * bind. bind finds the three children by ID in the order ottBtn, preOrderBtn, titleTv and throws,
 * naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/dialog_ordering_journey_picker.xml.
 */
public final class OrderingJourneyPickerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The view with ID ottBtn.
   */
  @NonNull
  public final PepperButton ottButton;

  /**
   * The view with ID preOrderBtn.
   */
  @NonNull
  public final PepperButton preOrderButton;

  /**
   * The view with ID titleTv.
   */
  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Field names ottButton and preOrderButton differ from their layout IDs ottBtn and preOrderBtn;
   * renaming an ID in the layout means updating the matching R.id reference in bind.
   */
  public OrderingJourneyPickerDialogBinding(@NonNull LinearLayout root,
      @NonNull PepperButton ottButton, @NonNull PepperButton preOrderButton,
      @NonNull CustomFontTextView titleTv) {
    this.root = root;
    this.ottButton = ottButton;
    this.preOrderButton = preOrderButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderingJourneyPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the dialog's own root; it is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ordering_journey_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderingJourneyPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ottBtn;
      PepperButton ottButton = ViewBindings.findChildViewById(rootView, id);
      if (ottButton == null) {
        break missingId;
      }

      id = R.id.preOrderBtn;
      PepperButton preOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (preOrderButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // Typed as CustomFontTextView rather than DefaultFontTextView; a view of another class under
      // this ID fails with ClassCastException on assignment.
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OrderingJourneyPickerDialogBinding((LinearLayout) rootView, ottButton,
          preOrderButton, titleTv);
    }
    // Reached only by a break; names the first missing ID, for example one ending in
    // id/preOrderBtn when ottBtn exists and preOrderBtn does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
