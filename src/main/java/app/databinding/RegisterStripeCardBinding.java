/*
 * Wraps a card registration form built around CardInputWidget, with add, cancel and scan
 * PepperButtons plus title and explanation labels under a LinearLayout root. inflate inflates the
 * fragment layout and bind resolves six children by id. bind returns a binding only when all six
 * exist and otherwise throws with the first missing id. root and container are the same
 * LinearLayout.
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
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.stripe.android.view.CardInputWidget;
import com.theporter.app.R;

public final class RegisterStripeCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PepperButton addCardButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PepperButton cancelButton;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final DefaultFontTextView registerCardExplanation;

  @NonNull
  public final PepperButton scanCardButton;

  @NonNull
  public final DefaultFontTextView titleText;

  public RegisterStripeCardBinding(@NonNull LinearLayout root,
      @NonNull PepperButton addCardButton, @NonNull LinearLayout container,
      @NonNull PepperButton cancelButton, @NonNull CardInputWidget cardInputWidget,
      @NonNull DefaultFontTextView registerCardExplanation, @NonNull PepperButton scanCardButton,
      @NonNull DefaultFontTextView titleText) {
    this.root = root;
    this.addCardButton = addCardButton;
    this.container = container;
    this.cancelButton = cancelButton;
    this.cardInputWidget = cardInputWidget;
    this.registerCardExplanation = registerCardExplanation;
    this.scanCardButton = scanCardButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterStripeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root comes back for bind. An attachToParent of
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_register_stripe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStripeCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // addCardBtn is searched first, so when it is missing the exception names it no matter what
      // else is absent.
      id = R.id.addCardBtn;
      PepperButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // container is the root cast, taken between lookups. A root of the wrong type fails here
      // with ClassCastException, but only after addCardBtn was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.cancelBtn;
      PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // The card entry widget is found like any other child, so a layout without cardInputWidget
      // fails in bind with that id named.
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.registerCardExplanationTv;
      DefaultFontTextView registerCardExplanation = ViewBindings.findChildViewById(rootView, id);
      if (registerCardExplanation == null) {
        break missingId;
      }

      id = R.id.scanCardBtn;
      PepperButton scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // root and container get the same object, so they can be used interchangeably.
      return new RegisterStripeCardBinding((LinearLayout) rootView, addCardButton, container,
          cancelButton, cardInputWidget, registerCardExplanation, scanCardButton, titleText);
    }
    // This is reached only by a break. id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
