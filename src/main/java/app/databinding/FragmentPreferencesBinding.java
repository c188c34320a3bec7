/*
 * Gives typed access to the fragment_preferences layout. It holds a defaultTip group (container,
 * label and amount text), a divider, and a receiveMarketing group (container, DefaultSwitch and
 * text). inflate builds the layout and passes its root to bind. bind looks up seven children in
 * field order and constructs the holder only if every one is present. Instances share no state;
 * each holder keeps its own final references.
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

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;
import com.theporter.app.R;

public final class FragmentPreferencesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView defaultTipAmountTv;

  @NonNull
  public final LinearLayout defaultTipContainer;

  @NonNull
  public final DefaultFontTextView defaultTipLabelTv;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout receiveMarketingContainer;

  @NonNull
  public final DefaultSwitch receiveMarketingSwitch;

  @NonNull
  public final DefaultFontTextView receiveMarketingTv;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share a type
   * (two DefaultFontTextView and two LinearLayout after the root), so swapping two of them would
   * still compile but wire up the wrong views.
   */
  public FragmentPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView defaultTipAmountTv,
      @NonNull LinearLayout defaultTipContainer, @NonNull DefaultFontTextView defaultTipLabelTv,
      @NonNull View divider, @NonNull LinearLayout receiveMarketingContainer,
      @NonNull DefaultSwitch receiveMarketingSwitch, @NonNull DefaultFontTextView receiveMarketingTv) {
    this.rootView = rootView;
    this.defaultTipAmountTv = defaultTipAmountTv;
    this.defaultTipContainer = defaultTipContainer;
    this.defaultTipLabelTv = defaultTipLabelTv;
    this.divider = divider;
    this.receiveMarketingContainer = receiveMarketingContainer;
    this.receiveMarketingSwitch = receiveMarketingSwitch;
    this.receiveMarketingTv = receiveMarketingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only place the root joins a parent.
    // A caller passing true with a null parent gets a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run in field order, and the first failure stops the search and leaves its ID
    // in id. For example, if only receiveMarketingSwitch is absent, five views are found, the
    // sixth lookup returns null, and the message names receiveMarketingSwitch.
    missingId: {
      id = R.id.defaultTipAmountTv;
      DefaultFontTextView defaultTipAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultTipAmountTv == null) {
        break missingId;
      }

      id = R.id.defaultTipContainer;
      LinearLayout defaultTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultTipContainer == null) {
        break missingId;
      }

      id = R.id.defaultTipLabelTv;
      DefaultFontTextView defaultTipLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultTipLabelTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.receiveMarketingContainer;
      LinearLayout receiveMarketingContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiveMarketingContainer == null) {
        break missingId;
      }

      id = R.id.receiveMarketingSwitch;
      DefaultSwitch receiveMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiveMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.receiveMarketingTv;
      DefaultFontTextView receiveMarketingTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveMarketingTv == null) {
        break missingId;
      }

      // Reached only once all seven locals are non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new FragmentPreferencesBinding((LinearLayout) rootView, defaultTipAmountTv,
          defaultTipContainer, defaultTipLabelTv, divider, receiveMarketingContainer,
          receiveMarketingSwitch, receiveMarketingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
