/*
 * Binds fragment_enter_field to typed fields for its ten views, the root LinearLayout included.
 * inflate creates the tree unattached and passes it to bind, which resolves the nine child ids in
 * turn and builds the binding only once all are found. The labelled block sends every failed
 * lookup to one shared error path, where id still holds the id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.theporter.app.R;

/**
 * The fragment_enter_field layout under the field names EnterFieldDialogFragment uses: the ids
 * bodyTv, button2, inputEt and titleTv keep their names, button1 is firstButton and inputEtLay is
 * inputLayout.
 */
public final class FragmentEnterFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final PepperButton firstButton;

  @NonNull
  public final PepperButton button2;

  @NonNull
  public final ImageView defaultTitleIcon;

  @NonNull
  public final PepperEditText inputEt;

  @NonNull
  public final PepperTextInputLayout inputLayout;

  @NonNull
  public final IconTextView titleIcon;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final CustomFontTextView titleTv;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentEnterFieldBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView bodyTv,
      @NonNull PepperButton firstButton, @NonNull PepperButton button2, @NonNull ImageView defaultTitleIcon,
      @NonNull PepperEditText inputEt, @NonNull PepperTextInputLayout inputLayout,
      @NonNull IconTextView titleIcon, @NonNull ImageView titleImage, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.firstButton = firstButton;
    this.button2 = button2;
    this.defaultTitleIcon = defaultTitleIcon;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.titleIcon = titleIcon;
    this.titleImage = titleImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the view unattached while still taking layout params from parent; addView
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterFieldBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.bodyTv;
      // Lookups stop at the first missing view, so only that one is reported even when later views
      // are also absent.
      DefaultFontTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }
      id = R.id.button1;
      PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.button2;
      PepperButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }
      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleIcon == null) {
        break missingId;
      }
      id = R.id.inputEt;
      PepperEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }
      id = R.id.inputEtLay;
      PepperTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.titleIcon;
      IconTextView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }
      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }
      id = R.id.titleTv;
      CustomFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root cast assumes the layout's top element
      // is a LinearLayout.
      return new FragmentEnterFieldBinding((LinearLayout) rootView, bodyTv, firstButton, button2,
          defaultTitleIcon, inputEt, inputLayout, titleIcon, titleImage, titleTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, ending in id/titleTv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
