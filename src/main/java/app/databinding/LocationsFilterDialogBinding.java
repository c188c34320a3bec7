/*
 * Binds the dialog_locations_filter layout under a LinearLayout root. One child,
 * showMyLocalsContainer, is wrapped in a nested LocationFilterItemBinding. bind first checks that
 * its view exists, then hands it to that class's bind before continuing with the remaining
 * lookups. The outer binding is built only after all nine children resolve; otherwise bind throws
 * and names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

public final class LocationsFilterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id and cannot fail on a
   * cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final PepperButton btnApply;

  @NonNull
  public final PepperButton btnCancel;

  @NonNull
  public final PepperButton btnClear;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RecyclerView rvFilters;

  /**
   * Holds a nested binding built from the view found under the showMyLocalsContainer id, not that
   * view itself.
   */
  @NonNull
  public final LocationFilterItemBinding showMyLocalsContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final CustomFontTextView tvTitle;

  public LocationsFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull PepperButton btnApply, @NonNull PepperButton btnCancel,
      @NonNull PepperButton btnClear, @NonNull NestedScrollView contentScrollView,
      @NonNull RecyclerView rvFilters,
      @NonNull LocationFilterItemBinding showMyLocalsContainer, @NonNull View topDivider,
      @NonNull CustomFontTextView tvTitle) {
    this.root = rootView;
    this.bottomDivider = bottomDivider;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.contentScrollView = contentScrollView;
    this.rvFilters = rvFilters;
    this.showMyLocalsContainer = showMyLocalsContainer;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes the root's layout params. A true
    // attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_locations_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsFilterDialogBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Each lookup breaks out of this block on null, leaving id at the failed lookup for the throw
    // after it.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnApply;
      PepperButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      PepperButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClear;
      PepperButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.showMyLocalsContainer;
      // Looked up as a plain View, so any class passes. This null check runs before the nested
      // bind, so an absent container is reported under this id.
      View showMyLocalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showMyLocalsContainer == null) {
        break missingId;
      }
      // The nested bind runs before topDivider and tvTitle are looked up. If it throws, that
      // happens before either of those two is checked, and the outer binding is never built.
      LocationFilterItemBinding binding_showMyLocalsContainer = LocationFilterItemBinding.bind(showMyLocalsContainer);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field receives the nested binding, not the raw view found earlier. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new LocationsFilterDialogBinding((LinearLayout) rootView, bottomDivider, btnApply,
          btnCancel, btnClear, contentScrollView, rvFilters, binding_showMyLocalsContainer,
          topDivider, tvTitle);
    }
    // getResourceName yields a package:type/entry string, so a missing tvTitle gives a message
    // ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
