/*
 * Binds a time-slot picker in a FrameLayout: two RecyclerViews for days and times, apply and
 * dismiss buttons, a title and two divider views. inflate builds
 * R.layout.fragment_time_slot_picker and passes it to bind. bind resolves all seven children
 * before constructing the binding, so a partly matching layout never yields an instance. Filling
 * the two lists and handling the buttons happens outside this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class FragmentTimeSlotPickerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PepperButton applyBtn;

  /**
   * This field is typed as a plain View, yet bind still requires it, so a layout without
   * R.id.btnDivider makes binding throw.
   */
  public final View btnDivider;

  public final RecyclerView daysRv;

  public final PepperButton dismissBtn;

  public final RecyclerView timeRv;

  public final View titleDivider;

  public final DefaultFontTextView titleTv;

  public FragmentTimeSlotPickerBinding(FrameLayout rootView,
      PepperButton applyBtn, View btnDivider, RecyclerView daysRv,
      PepperButton dismissBtn, RecyclerView timeRv, View titleDivider,
      DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.btnDivider = btnDivider;
    this.daysRv = daysRv;
    this.dismissBtn = dismissBtn;
    this.timeRv = timeRv;
    this.titleDivider = titleDivider;
    this.titleTv = titleTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTimeSlotPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView below only when requested, so parent may be null when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_time_slot_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTimeSlotPickerBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.applyBtn;
      PepperButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      // The layout id is spelled daysRV, with capitals, while the field is daysRv. The lookup uses
      // the id, so renaming the field alone changes nothing here.
      id = R.id.daysRV;
      RecyclerView daysRv = ViewBindings.findChildViewById(rootView, id);
      if (daysRv == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      PepperButton dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      // The same spelling difference applies here: id timeRV feeds field timeRv.
      id = R.id.timeRV;
      RecyclerView timeRv = ViewBindings.findChildViewById(rootView, id);
      if (timeRv == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentTimeSlotPickerBinding((FrameLayout) rootView, applyBtn, btnDivider,
          daysRv, dismissBtn, timeRv, titleDivider, titleTv);
    }
    // The seven checks run in order, so the reported id is the earliest one that is absent. If
    // both divider ids are absent, only btnDivider is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
