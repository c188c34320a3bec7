package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PaymentMethodCardView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import k4.a_2;
import k4.b_2;

/**
 * Typed references to the fragment_view_registered_payment_method layout. All ten children are
 * required, so an instance never holds a null field.
 */
public final class RegisteredPaymentMethodBinding implements a_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperButton addPaymentMethod;

  @NonNull
  public final SwitchCompat autoTopupSwitch;

  @NonNull
  public final DefaultFontTextView autoTopupText;

  @NonNull
  public final PaymentMethodCardView cardLayout;

  @NonNull
  public final DefaultFontTextView noMethodText;

  @NonNull
  public final LinearLayout noPaymentMethodContainer;

  @NonNull
  public final DefaultFontTextView paypalEmail;

  @NonNull
  public final MaterialCardView paypalLayout;

  @NonNull
  public final LinearLayout registeredPaymentMethodContainer;

  @NonNull
  public final PepperButton removePaymentMethod;

  /**
   * Arguments are positional. Three DefaultFontTextView, two PepperButton and two LinearLayout
   * parameters can be swapped without a compile error.
   */
  public RegisteredPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull PepperButton addPaymentMethod, @NonNull SwitchCompat autoTopupSwitch,
      @NonNull DefaultFontTextView autoTopupText, @NonNull PaymentMethodCardView cardLayout,
      @NonNull DefaultFontTextView noMethodText, @NonNull LinearLayout noPaymentMethodContainer,
      @NonNull DefaultFontTextView paypalEmail, @NonNull MaterialCardView paypalLayout,
      @NonNull LinearLayout registeredPaymentMethodContainer,
      @NonNull PepperButton removePaymentMethod) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.autoTopupSwitch = autoTopupSwitch;
    this.autoTopupText = autoTopupText;
    this.cardLayout = cardLayout;
    this.noMethodText = noMethodText;
    this.noPaymentMethodContainer = noPaymentMethodContainer;
    this.paypalEmail = paypalEmail;
    this.paypalLayout = paypalLayout;
    this.registeredPaymentMethodContainer = registeredPaymentMethodContainer;
    this.removePaymentMethod = removePaymentMethod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisteredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view. Attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_registered_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first ID in this order that yields null and reports only that one. A child of the
   * wrong type throws ClassCastException instead.
   */
  @NonNull
  public static RegisteredPaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.IdResources.addPaymentMethod;
      PepperButton addPaymentMethod = (PepperButton) b_2.a(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.IdResources.autoTopupSwitch;
      SwitchCompat autoTopupSwitch = (SwitchCompat) b_2.a(rootView, id);
      if (autoTopupSwitch == null) {
        break missingId;
      }

      id = R.IdResources.autoTopupText;
      DefaultFontTextView autoTopupText = (DefaultFontTextView) b_2.a(rootView, id);
      if (autoTopupText == null) {
        break missingId;
      }

      id = R.IdResources.cardLayout;
      PaymentMethodCardView cardLayout = (PaymentMethodCardView) b_2.a(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.IdResources.noMethodText;
      DefaultFontTextView noMethodText = (DefaultFontTextView) b_2.a(rootView, id);
      if (noMethodText == null) {
        break missingId;
      }

      id = R.IdResources.noPaymentMethodContainer;
      LinearLayout noPaymentMethodContainer = (LinearLayout) b_2.a(rootView, id);
      if (noPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.IdResources.paypalEmail;
      DefaultFontTextView paypalEmail = (DefaultFontTextView) b_2.a(rootView, id);
      if (paypalEmail == null) {
        break missingId;
      }

      id = R.IdResources.paypalLayout;
      MaterialCardView paypalLayout = (MaterialCardView) b_2.a(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.IdResources.registeredPaymentMethodContainer;
      LinearLayout registeredPaymentMethodContainer = (LinearLayout) b_2.a(rootView, id);
      if (registeredPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.IdResources.removePaymentMethod;
      PepperButton removePaymentMethod = (PepperButton) b_2.a(rootView, id);
      if (removePaymentMethod == null) {
        break missingId;
      }

      // Argument order must mirror the constructor. The root cast requires the layout's top view
      // to be a FrameLayout.
      return new RegisteredPaymentMethodBinding((FrameLayout) rootView, addPaymentMethod,
          autoTopupSwitch, autoTopupText, cardLayout, noMethodText, noPaymentMethodContainer,
          paypalEmail, paypalLayout, registeredPaymentMethodContainer, removePaymentMethod);
    }
    // The name lookup throws Resources.NotFoundException for an id not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
