/*
 * Wraps the enter-field layout: a title text, two title image views and an icon text view, a body
 * text, a text input inside its input layout, and two buttons. inflate creates the layout
 * unattached and passes its root to bind. bind resolves nine required children in order, recording
 * each id before it looks, and either returns a holder with all nine references plus the root or
 * throws naming the first one it could not find. The holder keeps final references and never
 * searches the tree again, so views swapped into the layout later are not reflected in its fields.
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

public final class EnterFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyText;

  @NonNull
  public final PepperButton firstButton;

  @NonNull
  public final PepperButton secondButton;

  @NonNull
  public final ImageView defaultTitleIcon;

  @NonNull
  public final PepperEditText inputEditText;

  @NonNull
  public final PepperTextInputLayout inputLayout;

  @NonNull
  public final IconTextView titleIcon;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final CustomFontTextView titleText;

  /**
   * Arguments are stored as given, and bind passes them in this order, so swapping the two button
   * arguments would silently swap firstButton and secondButton.
   */
  public EnterFieldBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView bodyText,
      @NonNull PepperButton firstButton, @NonNull PepperButton secondButton,
      @NonNull ImageView defaultTitleIcon, @NonNull PepperEditText inputEditText,
      @NonNull PepperTextInputLayout inputLayout, @NonNull IconTextView titleIcon,
      @NonNull ImageView titleImage, @NonNull CustomFontTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.defaultTitleIcon = defaultTitleIcon;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.titleIcon = titleIcon;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params; the root joins parent
    // solely through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterFieldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The nine lookups run in a fixed order; the first null result breaks out of the block with id
    // naming that view, and later views are not searched. For instance, if button1 is present and
    // button2 is missing, the exception names button2 and defaultTitleIcon is never looked up.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Layout ids button1 and button2 map to firstButton and secondButton respectively.
      id = R.id.button1;
      PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button2;
      PepperButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.inputEt;
      PepperEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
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
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; another root type fails here with
      // ClassCastException.
      return new EnterFieldBinding((LinearLayout) rootView, bodyText, firstButton, secondButton,
          defaultTitleIcon, inputEditText, inputLayout, titleIcon, titleImage, titleText);
    }
    // Reached only through a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
