/*
 * Wraps the checkout award list item: a LinearLayout root with two DefaultFontTextView labels and
 * a RadioButton. inflate inflates the layout and passes it to bind, which looks up the three
 * children in a fixed order and builds the binding only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class CheckoutAwardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DefaultFontTextView awardDetails;

  @NonNull
  public final DefaultFontTextView awardName;

  @NonNull
  public final RadioButton radioButton;

  public CheckoutAwardItemBinding(@NonNull LinearLayout root,
      @NonNull DefaultFontTextView awardDetails, @NonNull DefaultFontTextView awardName,
      @NonNull RadioButton radioButton) {
    this.root = root;
    this.awardDetails = awardDetails;
    this.awardName = awardName;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the root is returned. attachToParent then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_checkout_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAwardItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before its null check, so the break leaves id at the first
      // missing view. For example, with awardDetailsTv found but awardNameTv absent, the exception
      // names awardNameTv and radioButton is never looked up.
      id = R.id.awardDetailsTv;
      DefaultFontTextView awardDetails = ViewBindings.findChildViewById(rootView, id);
      if (awardDetails == null) {
        break missingId;
      }

      id = R.id.awardNameTv;
      DefaultFontTextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new CheckoutAwardItemBinding((LinearLayout) rootView, awardDetails, awardName,
          radioButton);
    }
    // getResourceName expands the int id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
