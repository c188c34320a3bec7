/*
 * Gives typed, direct references to the views of the checkout layout, so screen code can use
 * fields instead of repeated id lookups. inflate builds the layout from
 * R.layout.fragment_order_checkout and passes its root to bind. bind searches the tree for each
 * required id, and only when every one is found does it call the constructor, which stores each
 * reference in a final field. A missing id stops bind with an exception naming that id, so any
 * binding returned by bind has every field set. getRoot returns the root FrameLayout so the tree
 * can be placed on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; every other field is public, final and set once in the constructor.
 */
public final class FragmentOrderCheckoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it is given to FrameLayout, so a layout with
   * a root of another type fails with ClassCastException, and only after all child lookups have
   * succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Like every field below, this is filled by bind only from a non-null lookup, so screen code can
   * use it without a null check for the life of the binding.
   */
  @NonNull
  public final DefaultFontTextView awardNameTv;

  @NonNull
  public final DefaultFontTextView awardPriceTv;

  @NonNull
  public final MaterialCardView awardsContainer;

  @NonNull
  public final DefaultFontTextView awardsContainerTitleTv;

  /**
   * The binding sets no adapter or layout manager on any RecyclerView here; screen code must
   * attach both before a list can show items.
   */
  @NonNull
  public final RecyclerView awardsPickerRv;

  @NonNull
  public final PepperTextView changePaymentMethodBtn;

  @NonNull
  public final PepperTextView cleanBasketBtn;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The edit field and its TextInputLayout wrapper are bound separately: text is read from the
   * field, while hint and error state are set on the layout.
   */
  @NonNull
  public final TextInputEditText customTipEt;

  @NonNull
  public final TextInputLayout customTipEtLay;

  @NonNull
  public final PepperButton giftCardCodeBtn;

  @NonNull
  public final MaterialCardView giftCardContainer;

  @NonNull
  public final TextInputEditText giftCardEt;

  @NonNull
  public final TextInputLayout giftCardEtLay;

  @NonNull
  public final DefaultFontTextView giftCardRemainingBalanceTv;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final MaterialCardView itemsRvContainer;

  @NonNull
  public final ImageView navigateToBottomBtn;

  @NonNull
  public final MaterialCardView orderNotesContainer;

  @NonNull
  public final DefaultFontTextView orderNotesContainerTitleTv;

  @NonNull
  public final RecyclerView orderNotesRv;

  @NonNull
  public final PepperButton payBtn;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View payBtnOverlay;

  @NonNull
  public final MaterialCardView paymentInfosContainer;

  @NonNull
  public final DefaultFontTextView paymentInfosContainerBodyTv;

  @NonNull
  public final DefaultFontTextView paymentInfosContainerTitleTv;

  @NonNull
  public final RecyclerView paymentInfosRv;

  @NonNull
  public final MaterialCardView paymentMethodContainer;

  @NonNull
  public final DefaultFontTextView paymentMethodTitleTv;

  @NonNull
  public final MaterialCardView phoneNumberContainer;

  @NonNull
  public final DefaultFontTextView phoneNumberContainerBodyTv;

  @NonNull
  public final DefaultFontTextView phoneNumberContainerTitleTv;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout phoneNumberEtLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollingContainer;

  @NonNull
  public final PepperTextView selectPaymentMethodBtn;

  @NonNull
  public final PepperTextView selectedAwardClearBtn;

  @NonNull
  public final LinearLayout selectedAwardContainer;

  @NonNull
  public final LinearLayout selectedPaymentMethodContainer;

  @NonNull
  public final ImageView selectedPaymentMethodIv;

  @NonNull
  public final PepperTextView selectedPaymentMethodTv;

  @NonNull
  public final PepperCheckBox storeTipAsDefaultCb;

  @NonNull
  public final MaterialCardView tipsContainer;

  @NonNull
  public final DefaultFontTextView tipsContainerBodyTv;

  @NonNull
  public final DefaultFontTextView tipsContainerCustomTipLabelTv;

  @NonNull
  public final DefaultFontTextView tipsContainerTitleTv;

  @NonNull
  public final RecyclerView tipsRv;

  @NonNull
  public final FrameLayout touchInterceptor;

  public FragmentOrderCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultFontTextView awardNameTv, @NonNull DefaultFontTextView awardPriceTv,
      @NonNull MaterialCardView awardsContainer, @NonNull DefaultFontTextView awardsContainerTitleTv,
      @NonNull RecyclerView awardsPickerRv, @NonNull PepperTextView changePaymentMethodBtn,
      @NonNull PepperTextView cleanBasketBtn, @NonNull LinearLayout contentContainer,
      @NonNull TextInputEditText customTipEt, @NonNull TextInputLayout customTipEtLay,
      @NonNull PepperButton giftCardCodeBtn, @NonNull MaterialCardView giftCardContainer,
      @NonNull TextInputEditText giftCardEt, @NonNull TextInputLayout giftCardEtLay,
      @NonNull DefaultFontTextView giftCardRemainingBalanceTv, @NonNull RecyclerView itemsRv,
      @NonNull MaterialCardView itemsRvContainer, @NonNull ImageView navigateToBottomBtn,
      @NonNull MaterialCardView orderNotesContainer,
      @NonNull DefaultFontTextView orderNotesContainerTitleTv, @NonNull RecyclerView orderNotesRv,
      @NonNull PepperButton payBtn, @NonNull View payBtnOverlay,
      @NonNull MaterialCardView paymentInfosContainer,
      @NonNull DefaultFontTextView paymentInfosContainerBodyTv,
      @NonNull DefaultFontTextView paymentInfosContainerTitleTv,
      @NonNull RecyclerView paymentInfosRv, @NonNull MaterialCardView paymentMethodContainer,
      @NonNull DefaultFontTextView paymentMethodTitleTv,
      @NonNull MaterialCardView phoneNumberContainer,
      @NonNull DefaultFontTextView phoneNumberContainerBodyTv,
      @NonNull DefaultFontTextView phoneNumberContainerTitleTv,
      @NonNull TextInputEditText phoneNumberEt, @NonNull TextInputLayout phoneNumberEtLay,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollingContainer,
      @NonNull PepperTextView selectPaymentMethodBtn,
      @NonNull PepperTextView selectedAwardClearBtn, @NonNull LinearLayout selectedAwardContainer,
      @NonNull LinearLayout selectedPaymentMethodContainer,
      @NonNull ImageView selectedPaymentMethodIv,
      @NonNull PepperTextView selectedPaymentMethodTv, @NonNull PepperCheckBox storeTipAsDefaultCb,
      @NonNull MaterialCardView tipsContainer, @NonNull DefaultFontTextView tipsContainerBodyTv,
      @NonNull DefaultFontTextView tipsContainerCustomTipLabelTv,
      @NonNull DefaultFontTextView tipsContainerTitleTv, @NonNull RecyclerView tipsRv,
      @NonNull FrameLayout touchInterceptor) {
    this.rootView = rootView;
    this.awardNameTv = awardNameTv;
    this.awardPriceTv = awardPriceTv;
    this.awardsContainer = awardsContainer;
    this.awardsContainerTitleTv = awardsContainerTitleTv;
    this.awardsPickerRv = awardsPickerRv;
    this.changePaymentMethodBtn = changePaymentMethodBtn;
    this.cleanBasketBtn = cleanBasketBtn;
    this.contentContainer = contentContainer;
    this.customTipEt = customTipEt;
    this.customTipEtLay = customTipEtLay;
    this.giftCardCodeBtn = giftCardCodeBtn;
    this.giftCardContainer = giftCardContainer;
    this.giftCardEt = giftCardEt;
    this.giftCardEtLay = giftCardEtLay;
    this.giftCardRemainingBalanceTv = giftCardRemainingBalanceTv;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.navigateToBottomBtn = navigateToBottomBtn;
    this.orderNotesContainer = orderNotesContainer;
    this.orderNotesContainerTitleTv = orderNotesContainerTitleTv;
    this.orderNotesRv = orderNotesRv;
    this.payBtn = payBtn;
    this.payBtnOverlay = payBtnOverlay;
    this.paymentInfosContainer = paymentInfosContainer;
    this.paymentInfosContainerBodyTv = paymentInfosContainerBodyTv;
    this.paymentInfosContainerTitleTv = paymentInfosContainerTitleTv;
    this.paymentInfosRv = paymentInfosRv;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodTitleTv = paymentMethodTitleTv;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberContainerBodyTv = phoneNumberContainerBodyTv;
    this.phoneNumberContainerTitleTv = phoneNumberContainerTitleTv;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberEtLay = phoneNumberEtLay;
    this.progressBar = progressBar;
    this.scrollingContainer = scrollingContainer;
    this.selectPaymentMethodBtn = selectPaymentMethodBtn;
    this.selectedAwardClearBtn = selectedAwardClearBtn;
    this.selectedAwardContainer = selectedAwardContainer;
    this.selectedPaymentMethodContainer = selectedPaymentMethodContainer;
    this.selectedPaymentMethodIv = selectedPaymentMethodIv;
    this.selectedPaymentMethodTv = selectedPaymentMethodTv;
    this.storeTipAsDefaultCb = storeTipAsDefaultCb;
    this.tipsContainer = tipsContainer;
    this.tipsContainerBodyTv = tipsContainerBodyTv;
    this.tipsContainerCustomTipLabelTv = tipsContainerCustomTipLabelTv;
    this.tipsContainerTitleTv = tipsContainerTitleTv;
    this.tipsRv = tipsRv;
    this.touchInterceptor = touchInterceptor;
  }

  /**
   * Returns the same FrameLayout on every call; the narrowed return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation and attaching are split so that both cases end in the same bind call and the same
   * checks.
   */
  @NonNull
  public static FragmentOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater give the root layout params
    // suited to the parent's type without adding it yet; with a null parent the root gets no
    // params from a parent.
    View root = inflater.inflate(R.layout.fragment_order_checkout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly;
    // with false, parent may be null.
    if (attachToParent) {
      // The root is added before bind checks its children, so a bind that throws leaves the root
      // already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout, not only one from inflate; rootView must be
   * a FrameLayout and must hold every listed id among its descendants.
   */
  @NonNull
  public static FragmentOrderCheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor call and
    // falls through to the error code below, with id still holding the id just tried.
    missingId: {
      // id is set before each lookup, not after, so that on break it names exactly the view that
      // came back null; swapping the two lines would make the message name the previous id.
      id = R.id.awardNameTv;
      // findChildViewById searches the children of rootView and their descendants; the result is
      // cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      DefaultFontTextView awardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (awardNameTv == null) {
        break missingId;
      }

      id = R.id.awardPriceTv;
      DefaultFontTextView awardPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (awardPriceTv == null) {
        break missingId;
      }

      id = R.id.awardsContainer;
      MaterialCardView awardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardsContainer == null) {
        break missingId;
      }

      id = R.id.awardsContainerTitleTv;
      DefaultFontTextView awardsContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (awardsContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.awardsPickerRv;
      RecyclerView awardsPickerRv = ViewBindings.findChildViewById(rootView, id);
      if (awardsPickerRv == null) {
        break missingId;
      }

      id = R.id.changePaymentMethodBtn;
      PepperTextView changePaymentMethodBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethodBtn == null) {
        break missingId;
      }

      id = R.id.cleanBasketBtn;
      PepperTextView cleanBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBasketBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.customTipEt;
      TextInputEditText customTipEt = ViewBindings.findChildViewById(rootView, id);
      if (customTipEt == null) {
        break missingId;
      }

      id = R.id.customTipEtLay;
      TextInputLayout customTipEtLay = ViewBindings.findChildViewById(rootView, id);
      if (customTipEtLay == null) {
        break missingId;
      }

      id = R.id.giftCardCodeBtn;
      PepperButton giftCardCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCodeBtn == null) {
        break missingId;
      }

      id = R.id.giftCardContainer;
      MaterialCardView giftCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCardContainer == null) {
        break missingId;
      }

      id = R.id.giftCardEt;
      TextInputEditText giftCardEt = ViewBindings.findChildViewById(rootView, id);
      if (giftCardEt == null) {
        break missingId;
      }

      id = R.id.giftCardEtLay;
      TextInputLayout giftCardEtLay = ViewBindings.findChildViewById(rootView, id);
      if (giftCardEtLay == null) {
        break missingId;
      }

      id = R.id.giftCardRemainingBalanceTv;
      DefaultFontTextView giftCardRemainingBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardRemainingBalanceTv == null) {
        break missingId;
      }

      id = R.id.itemsRv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.itemsRvContainer;
      MaterialCardView itemsRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsRvContainer == null) {
        break missingId;
      }

      id = R.id.navigateToBottomBtn;
      ImageView navigateToBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateToBottomBtn == null) {
        break missingId;
      }

      id = R.id.orderNotesContainer;
      MaterialCardView orderNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderNotesContainer == null) {
        break missingId;
      }

      id = R.id.orderNotesContainerTitleTv;
      DefaultFontTextView orderNotesContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNotesContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.orderNotesRv;
      RecyclerView orderNotesRv = ViewBindings.findChildViewById(rootView, id);
      if (orderNotesRv == null) {
        break missingId;
      }

      // Example: if the layout lacks payBtn, the checks for all earlier ids pass, this one breaks
      // out with id equal to R.id.payBtn, the exception names payBtn, and later ids such as tipsRv
      // are never searched.
      id = R.id.payBtn;
      PepperButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payBtnOverlay;
      View payBtnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (payBtnOverlay == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainer;
      MaterialCardView paymentInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfosContainer == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainerBodyTv;
      DefaultFontTextView paymentInfosContainerBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfosContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainerTitleTv;
      DefaultFontTextView paymentInfosContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfosContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.paymentInfosRv;
      RecyclerView paymentInfosRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfosRv == null) {
        break missingId;
      }

      id = R.id.paymentMethodContainer;
      MaterialCardView paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitleTv;
      DefaultFontTextView paymentMethodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      MaterialCardView phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainerBodyTv;
      DefaultFontTextView phoneNumberContainerBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainerTitleTv;
      DefaultFontTextView phoneNumberContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      TextInputEditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEtLay;
      TextInputLayout phoneNumberEtLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEtLay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      NestedScrollView scrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodBtn;
      PepperTextView selectPaymentMethodBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodBtn == null) {
        break missingId;
      }

      id = R.id.selectedAwardClearBtn;
      PepperTextView selectedAwardClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedAwardClearBtn == null) {
        break missingId;
      }

      id = R.id.selectedAwardContainer;
      LinearLayout selectedAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedAwardContainer == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodContainer;
      LinearLayout selectedPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodIv;
      ImageView selectedPaymentMethodIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentMethodIv == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodTv;
      PepperTextView selectedPaymentMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentMethodTv == null) {
        break missingId;
      }

      id = R.id.storeTipAsDefaultCb;
      PepperCheckBox storeTipAsDefaultCb = ViewBindings.findChildViewById(rootView, id);
      if (storeTipAsDefaultCb == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      MaterialCardView tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsContainerBodyTv;
      DefaultFontTextView tipsContainerBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.tipsContainerCustomTipLabelTv;
      DefaultFontTextView tipsContainerCustomTipLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainerCustomTipLabelTv == null) {
        break missingId;
      }

      id = R.id.tipsContainerTitleTv;
      DefaultFontTextView tipsContainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.tipsRv;
      RecyclerView tipsRv = ViewBindings.findChildViewById(rootView, id);
      if (tipsRv == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.touchInterceptor;
      FrameLayout touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many share a type, so two
      // swapped views of the same class would still compile and be bound to the wrong fields.
      return new FragmentOrderCheckoutBinding((FrameLayout) rootView, awardNameTv, awardPriceTv,
          awardsContainer, awardsContainerTitleTv, awardsPickerRv, changePaymentMethodBtn,
          cleanBasketBtn, contentContainer, customTipEt, customTipEtLay, giftCardCodeBtn,
          giftCardContainer, giftCardEt, giftCardEtLay, giftCardRemainingBalanceTv, itemsRv,
          itemsRvContainer, navigateToBottomBtn, orderNotesContainer, orderNotesContainerTitleTv,
          orderNotesRv, payBtn, payBtnOverlay, paymentInfosContainer, paymentInfosContainerBodyTv,
          paymentInfosContainerTitleTv, paymentInfosRv, paymentMethodContainer, paymentMethodTitleTv,
          phoneNumberContainer, phoneNumberContainerBodyTv, phoneNumberContainerTitleTv,
          phoneNumberEt, phoneNumberEtLay, progressBar, scrollingContainer, selectPaymentMethodBtn,
          selectedAwardClearBtn, selectedAwardContainer, selectedPaymentMethodContainer,
          selectedPaymentMethodIv, selectedPaymentMethodTv, storeTipAsDefaultCb, tipsContainer,
          tipsContainerBodyTv, tipsContainerCustomTipLabelTv, tipsContainerTitleTv, tipsRv,
          touchInterceptor);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // in id/payBtn in the example above; it throws Resources.NotFoundException if the id is not a
    // known resource. The String reuses the label's name, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails here, at bind time and named by its id, instead of later as a
    // null field dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
