/*
 * Binds a screen whose frame layout root holds twenty-two required views: a nested scroll view;
 * recycler views for items, adjustments, payments and tips, each with a card view sharing its
 * prefix; title texts for adjustments, payments and tips; two placeholder groups; a payments
 * control card; pay and split buttons; and a floating order-more button. inflate builds the tree
 * from the layout resource and calls bind, which looks up every ID in alphabetical order and
 * breaks out at the first one absent to throw an exception naming it. The constructor is called
 * only when all twenty-two are found, so every view field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/fragment_view_bill.xml.
 */
public final class ViewBillFragmentBinding implements ViewBinding {
  /**
   * Frame layout root, distinct from contentContainer, which is a scroll view found among its
   * descendants.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The view with ID adjustmentsRv.
   */
  @NonNull
  public final RecyclerView adjustmentsRv;

  /**
   * The view with ID adjustmentsRvContainer.
   */
  @NonNull
  public final MaterialCardView adjustmentsRvContainer;

  /**
   * The view with ID adjustmentsTitleTv.
   */
  @NonNull
  public final DefaultFontTextView adjustmentsTitleTv;

  /**
   * The view with ID contentContainer.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  /**
   * The view with ID itemsRv.
   */
  @NonNull
  public final RecyclerView itemsRv;

  /**
   * The view with ID itemsRvContainer.
   */
  @NonNull
  public final MaterialCardView itemsRvContainer;

  /**
   * The view with ID mpoPlaceholderBodyTv.
   */
  @NonNull
  public final DefaultFontTextView mpoPlaceholderBodyTv;

  /**
   * The view with ID mpoPlaceholderContainer.
   */
  @NonNull
  public final LinearLayout mpoPlaceholderContainer;

  /**
   * The view with ID mpoPlaceholderIv.
   */
  @NonNull
  public final ImageView mpoPlaceholderIv;

  /**
   * The view with ID mpoPlaceholderTitleTv.
   */
  @NonNull
  public final DefaultFontTextView mpoPlaceholderTitleTv;

  /**
   * The view with ID orderMoreBtn.
   */
  @NonNull
  public final FloatingActionButton orderMoreButton;

  /**
   * The view with ID payBtn.
   */
  @NonNull
  public final PepperButton payButton;

  /**
   * The view with ID paymentsControlContainer.
   */
  @NonNull
  public final MaterialCardView paymentsControlContainer;

  /**
   * The view with ID paymentsRv.
   */
  @NonNull
  public final RecyclerView paymentsRv;

  /**
   * The view with ID paymentsRvContainer.
   */
  @NonNull
  public final MaterialCardView paymentsRvContainer;

  /**
   * The view with ID paymentsTitleTv.
   */
  @NonNull
  public final DefaultFontTextView paymentsTitleTv;

  /**
   * The view with ID placeholderContainer.
   */
  @NonNull
  public final LinearLayout placeholderContainer;

  /**
   * The view with ID placeholderTv.
   */
  @NonNull
  public final DefaultFontTextView placeholderTv;

  /**
   * The view with ID splitBtn.
   */
  @NonNull
  public final PepperButton splitButton;

  /**
   * The view with ID tipsRv.
   */
  @NonNull
  public final RecyclerView tipsRv;

  /**
   * The view with ID tipsRvContainer.
   */
  @NonNull
  public final MaterialCardView tipsRvContainer;

  /**
   * The view with ID tipsTitleTv.
   */
  @NonNull
  public final DefaultFontTextView tipsTitleTv;

  /**
   * Twenty-three parameters in the same order as the fields, root first and then the children
   * alphabetically by ID; because six children are DefaultFontTextView, five are MaterialCardView
   * and four are RecyclerView, two arguments of one type swapped in bind would still compile but
   * attach fields to the wrong views.
   */
  public ViewBillFragmentBinding(@NonNull FrameLayout root, @NonNull RecyclerView adjustmentsRv,
      @NonNull MaterialCardView adjustmentsRvContainer,
      @NonNull DefaultFontTextView adjustmentsTitleTv,
      @NonNull NestedScrollView contentContainer, @NonNull RecyclerView itemsRv,
      @NonNull MaterialCardView itemsRvContainer,
      @NonNull DefaultFontTextView mpoPlaceholderBodyTv,
      @NonNull LinearLayout mpoPlaceholderContainer, @NonNull ImageView mpoPlaceholderIv,
      @NonNull DefaultFontTextView mpoPlaceholderTitleTv,
      @NonNull FloatingActionButton orderMoreButton, @NonNull PepperButton payButton,
      @NonNull MaterialCardView paymentsControlContainer, @NonNull RecyclerView paymentsRv,
      @NonNull MaterialCardView paymentsRvContainer,
      @NonNull DefaultFontTextView paymentsTitleTv, @NonNull LinearLayout placeholderContainer,
      @NonNull DefaultFontTextView placeholderTv, @NonNull PepperButton splitButton,
      @NonNull RecyclerView tipsRv, @NonNull MaterialCardView tipsRvContainer,
      @NonNull DefaultFontTextView tipsTitleTv) {
    this.root = root;
    this.adjustmentsRv = adjustmentsRv;
    this.adjustmentsRvContainer = adjustmentsRvContainer;
    this.adjustmentsTitleTv = adjustmentsTitleTv;
    this.contentContainer = contentContainer;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.mpoPlaceholderBodyTv = mpoPlaceholderBodyTv;
    this.mpoPlaceholderContainer = mpoPlaceholderContainer;
    this.mpoPlaceholderIv = mpoPlaceholderIv;
    this.mpoPlaceholderTitleTv = mpoPlaceholderTitleTv;
    this.orderMoreButton = orderMoreButton;
    this.payButton = payButton;
    this.paymentsControlContainer = paymentsControlContainer;
    this.paymentsRv = paymentsRv;
    this.paymentsRvContainer = paymentsRvContainer;
    this.paymentsTitleTv = paymentsTitleTv;
    this.placeholderContainer = placeholderContainer;
    this.placeholderTv = placeholderTv;
    this.splitButton = splitButton;
    this.tipsRv = tipsRv;
    this.tipsRvContainer = tipsRvContainer;
    this.tipsTitleTv = tipsTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the frame layout that bind received, so callers attach or inspect the whole tree
    // through it.
    return root;
  }

  @NonNull
  public static ViewBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's frame layout itself rather than
    // parent; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_view_bill, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewBillFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the ID that failed; for example, if every view before payBtn is found and payBtn is
    // not, id equals R.id.payBtn on exit.
    missingId: {
      // findChildViewById searches rootView's descendants; its generic result is cast to the
      // local's type on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      id = R.id.adjustmentsRv;
      RecyclerView adjustmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentsRv == null) {
        break missingId;
      }

      id = R.id.adjustmentsRvContainer;
      MaterialCardView adjustmentsRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentsRvContainer == null) {
        break missingId;
      }

      id = R.id.adjustmentsTitleTv;
      DefaultFontTextView adjustmentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentsTitleTv == null) {
        break missingId;
      }

      // Typed as NestedScrollView; the layout must declare contentContainer with that class or a
      // subclass for the assignment to succeed.
      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // The mpoPlaceholder views are checked here and the plain placeholder views further down
      // only because lookups follow alphabetical ID order.
      id = R.id.mpoPlaceholderBodyTv;
      DefaultFontTextView mpoPlaceholderBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (mpoPlaceholderBodyTv == null) {
        break missingId;
      }

      id = R.id.mpoPlaceholderContainer;
      LinearLayout mpoPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpoPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.mpoPlaceholderIv;
      ImageView mpoPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (mpoPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.mpoPlaceholderTitleTv;
      DefaultFontTextView mpoPlaceholderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mpoPlaceholderTitleTv == null) {
        break missingId;
      }

      // Field orderMoreButton maps to layout ID orderMoreBtn; the lookup uses the ID, not the
      // field name, as it does for payBtn and splitBtn below.
      id = R.id.orderMoreBtn;
      FloatingActionButton orderMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (orderMoreButton == null) {
        break missingId;
      }

      id = R.id.payBtn;
      PepperButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // paymentsControlContainer is checked before paymentsRv because Control sorts before Rv;
      // this order matters only for which ID an error names when several are missing.
      id = R.id.paymentsControlContainer;
      MaterialCardView paymentsControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentsControlContainer == null) {
        break missingId;
      }

      id = R.id.paymentsRv;
      RecyclerView paymentsRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRv == null) {
        break missingId;
      }

      id = R.id.paymentsRvContainer;
      MaterialCardView paymentsRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRvContainer == null) {
        break missingId;
      }

      id = R.id.paymentsTitleTv;
      DefaultFontTextView paymentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTitleTv == null) {
        break missingId;
      }

      id = R.id.placeholderContainer;
      LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.placeholderTv;
      DefaultFontTextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTv == null) {
        break missingId;
      }

      id = R.id.splitBtn;
      PepperButton splitButton = ViewBindings.findChildViewById(rootView, id);
      if (splitButton == null) {
        break missingId;
      }

      id = R.id.tipsRv;
      RecyclerView tipsRv = ViewBindings.findChildViewById(rootView, id);
      if (tipsRv == null) {
        break missingId;
      }

      id = R.id.tipsRvContainer;
      MaterialCardView tipsRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsRvContainer == null) {
        break missingId;
      }

      id = R.id.tipsTitleTv;
      DefaultFontTextView tipsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a frame layout.
      return new ViewBillFragmentBinding((FrameLayout) rootView, adjustmentsRv,
          adjustmentsRvContainer, adjustmentsTitleTv, contentContainer, itemsRv, itemsRvContainer,
          mpoPlaceholderBodyTv, mpoPlaceholderContainer, mpoPlaceholderIv, mpoPlaceholderTitleTv,
          orderMoreButton, payButton, paymentsControlContainer, paymentsRv, paymentsRvContainer,
          paymentsTitleTv, placeholderContainer, placeholderTv, splitButton, tipsRv,
          tipsRvContainer, tipsTitleTv);
    }
    // getResourceName turns the int ID into its package:id/entry name, for example one ending in
    // id/payBtn, which is appended to the message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
