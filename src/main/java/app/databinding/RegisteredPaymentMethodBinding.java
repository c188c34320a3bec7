/*
 * Gives typed access to the views of R.layout.fragment_view_registered_payment_method: a
 * FrameLayout root with ten required children. Among them are two PepperButton views, a
 * SwitchCompat, three DefaultFontTextView views, a PaymentMethodCardView, a MaterialCardView and
 * two LinearLayout containers. inflate builds the tree and hands it to bind, which resolves each
 * child by id in a fixed order. bind either builds the binding or throws a NullPointerException
 * naming the first id that was absent. The root is cast to FrameLayout only once every child has
 * been found.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisteredPaymentMethodBinding implements ViewBinding {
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

  /**
   * This and registeredPaymentMethodContainer are both required and are resolved at bind time
   * whatever their visibility, since the lookup goes by id alone.
   */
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
   * The three DefaultFontTextView, two PepperButton and two LinearLayout parameters share types,
   * so a swapped argument still compiles. bind passes them in declaration order.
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

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly. The
   * view is added before bind runs, so it stays attached even if bind throws.
   */
  @NonNull
  public static RegisteredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_registered_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one from inflate. A child found under an
   * id but of another class fails its cast with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static RegisteredPaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break carries the absent view's id to the throw. For
    // example, a tree missing only paypalEmail passes six checks and breaks at the seventh with id
    // equal to R.id.paypalEmail.
    missingId: {
      id = R.id.addPaymentMethod;
      PepperButton addPaymentMethod = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.autoTopupSwitch;
      SwitchCompat autoTopupSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoTopupSwitch == null) {
        break missingId;
      }

      id = R.id.autoTopupText;
      DefaultFontTextView autoTopupText = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoTopupText == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      PaymentMethodCardView cardLayout = (PaymentMethodCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.noMethodText;
      DefaultFontTextView noMethodText = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (noMethodText == null) {
        break missingId;
      }

      id = R.id.noPaymentMethodContainer;
      LinearLayout noPaymentMethodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.paypalEmail;
      DefaultFontTextView paypalEmail = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (paypalEmail == null) {
        break missingId;
      }

      id = R.id.paypalLayout;
      MaterialCardView paypalLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.id.registeredPaymentMethodContainer;
      LinearLayout registeredPaymentMethodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (registeredPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.removePaymentMethod;
      PepperButton removePaymentMethod = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (removePaymentMethod == null) {
        break missingId;
      }

      // The root is cast here, after all ten lookups succeed, so a root that is not a FrameLayout
      // shows up only once every child was found.
      return new RegisteredPaymentMethodBinding((FrameLayout) rootView, addPaymentMethod,
          autoTopupSwitch, autoTopupText, cardLayout, noMethodText, noPaymentMethodContainer,
          paypalEmail, paypalLayout, registeredPaymentMethodContainer, removePaymentMethod);
    }
    // getResourceName gives the package:type/entry name, so the message ends in the form
    // package:id/paypalEmail rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
