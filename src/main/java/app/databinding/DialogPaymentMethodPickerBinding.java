/*
 * Holds typed references to the views of the dialog_payment_method_picker layout. That layout has
 * a LinearLayout root and sixteen required children: a title, a MaterialCardView container, two
 * plain dividers, and logo, text and container triples for the card, GPay, pay-by-bank and
 * add-payment-method rows. inflate builds the layout and hands it to bind, and bind can also be
 * called directly on an existing view tree. bind looks up every child in a fixed order and
 * constructs the binding only when all of them are found. Otherwise it throws, naming the first
 * missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.theporter.app.R;

/**
 * Implements ViewBinding so callers can reach the root generically through getRoot; every public
 * final field is assigned once in the constructor and never reassigned.
 */
public final class DialogPaymentMethodPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPaymentMethodContainer;

  @NonNull
  public final ImageView addPaymentMethodLogo;

  @NonNull
  public final DefaultFontTextView addPaymentMethodTv;

  /**
   * Typed as plain View, so only generic View operations such as visibility or layout params are
   * available on this divider without a cast.
   */
  @NonNull
  public final View cardDivider;

  @NonNull
  public final View gPayAndPbbDivider;

  @NonNull
  public final LinearLayout payByBankContainer;

  @NonNull
  public final ImageView payByBankLogo;

  /**
   * Unlike the other row labels, this one is a PepperTextView, so the layout must declare that
   * class for the lookup in bind to succeed.
   */
  @NonNull
  public final PepperTextView payByBankTv;

  @NonNull
  public final LinearLayout payWithCardContainer;

  @NonNull
  public final ImageView payWithCardLogo;

  @NonNull
  public final DefaultFontTextView payWithCardTv;

  @NonNull
  public final LinearLayout payWithGPayContainer;

  @NonNull
  public final ImageView payWithGPayLogo;

  @NonNull
  public final DefaultFontTextView payWithGPayTv;

  @NonNull
  public final MaterialCardView paymentOptionsContainer;

  @NonNull
  public final DefaultFontTextView titleTv;

  public DialogPaymentMethodPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPaymentMethodContainer, @NonNull ImageView addPaymentMethodLogo,
      @NonNull DefaultFontTextView addPaymentMethodTv, @NonNull View cardDivider,
      @NonNull View gPayAndPbbDivider, @NonNull LinearLayout payByBankContainer,
      @NonNull ImageView payByBankLogo, @NonNull PepperTextView payByBankTv,
      @NonNull LinearLayout payWithCardContainer, @NonNull ImageView payWithCardLogo,
      @NonNull DefaultFontTextView payWithCardTv, @NonNull LinearLayout payWithGPayContainer,
      @NonNull ImageView payWithGPayLogo, @NonNull DefaultFontTextView payWithGPayTv,
      @NonNull MaterialCardView paymentOptionsContainer, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.addPaymentMethodLogo = addPaymentMethodLogo;
    this.addPaymentMethodTv = addPaymentMethodTv;
    this.cardDivider = cardDivider;
    this.gPayAndPbbDivider = gPayAndPbbDivider;
    this.payByBankContainer = payByBankContainer;
    this.payByBankLogo = payByBankLogo;
    this.payByBankTv = payByBankTv;
    this.payWithCardContainer = payWithCardContainer;
    this.payWithCardLogo = payWithCardLogo;
    this.payWithCardTv = payWithCardTv;
    this.payWithGPayContainer = payWithGPayContainer;
    this.payWithGPayLogo = payWithGPayLogo;
    this.payWithGPayTv = payWithGPayTv;
    this.paymentOptionsContainer = paymentOptionsContainer;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root object passed to
   * the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while forcing attachToRoot to false lets the inflater build layout params for
   * the root from parent without attaching it; attaching, when requested, is done by hand before
   * binding.
   */
  @NonNull
  public static DialogPaymentMethodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_method_picker, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The labeled block has two exits: each failed lookup breaks out to the error code below it,
    // and the success path returns from inside, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.addPaymentMethodContainer;
      // Lookups run in sorted order of the id names, so if both addPaymentMethodLogo and titleTv
      // are missing, only addPaymentMethodLogo is reported. The local's declared type acts as an
      // unchecked cast, so a view with this id but a different class throws ClassCastException
      // instead of being reported as missing.
      LinearLayout addPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.addPaymentMethodLogo;
      ImageView addPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.addPaymentMethodTv;
      DefaultFontTextView addPaymentMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodTv == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.gPayAndPbbDivider;
      View gPayAndPbbDivider = ViewBindings.findChildViewById(rootView, id);
      if (gPayAndPbbDivider == null) {
        break missingId;
      }

      id = R.id.payByBankContainer;
      LinearLayout payByBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (payByBankContainer == null) {
        break missingId;
      }

      id = R.id.payByBankLogo;
      ImageView payByBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (payByBankLogo == null) {
        break missingId;
      }

      id = R.id.payByBankTv;
      PepperTextView payByBankTv = ViewBindings.findChildViewById(rootView, id);
      if (payByBankTv == null) {
        break missingId;
      }

      id = R.id.payWithCardContainer;
      LinearLayout payWithCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardContainer == null) {
        break missingId;
      }

      id = R.id.payWithCardLogo;
      ImageView payWithCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardLogo == null) {
        break missingId;
      }

      id = R.id.payWithCardTv;
      DefaultFontTextView payWithCardTv = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardTv == null) {
        break missingId;
      }

      id = R.id.payWithGPayContainer;
      LinearLayout payWithGPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (payWithGPayContainer == null) {
        break missingId;
      }

      id = R.id.payWithGPayLogo;
      ImageView payWithGPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (payWithGPayLogo == null) {
        break missingId;
      }

      id = R.id.payWithGPayTv;
      DefaultFontTextView payWithGPayTv = ViewBindings.findChildViewById(rootView, id);
      if (payWithGPayTv == null) {
        break missingId;
      }

      id = R.id.paymentOptionsContainer;
      MaterialCardView paymentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast runs only after all sixteen lookups succeed, and it throws ClassCastException if
      // the bound tree's root is not a LinearLayout.
      return new DialogPaymentMethodPickerBinding((LinearLayout) rootView, addPaymentMethodContainer,
          addPaymentMethodLogo, addPaymentMethodTv, cardDivider, gPayAndPbbDivider,
          payByBankContainer, payByBankLogo, payByBankTv, payWithCardContainer, payWithCardLogo,
          payWithCardTv, payWithGPayContainer, payWithGPayLogo, payWithGPayTv,
          paymentOptionsContainer, titleTv);
    }
    // getResourceName turns the numeric id left in id into its full package:type/entry name for
    // the message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
