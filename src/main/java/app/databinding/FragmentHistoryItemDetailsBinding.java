/*
 * Binds the receipt details layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first missing view stops the search, and the id of that
 * view is turned into its resource name for the error. A binding holds only the references it was
 * built with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

/**
 * Binding for fragment_history_item_details as the receipt screen names it: the included banner is
 * read as its IncAddressCardBinding. All fourteen views must be present or bind throws.
 */
public final class FragmentHistoryItemDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  public final LinearLayout root;

  public final IconTextView actionImage;

  public final DefaultFontTextView dateText;

  public final DefaultFontTextView details;

  public final View divider;

  public final PepperButton emailButton;

  public final DefaultFontTextView fromBalance;

  /**
   * The included banner is held as its own binding, not as a View, so its inner views are reached
   * through it.
   */
  public final IncAddressCardBinding locationBannerContainer;

  public final TableLayout purchaseBreakdown;

  public final DefaultFontTextView subtotal;

  public final DefaultFontTextView textView;

  public final DefaultFontTextView tip;

  public final TableRow tippingRow;

  public final DefaultFontTextView total;

  public final DefaultFontTextView vat;

  public FragmentHistoryItemDetailsBinding(LinearLayout root, IconTextView actionImage,
      DefaultFontTextView dateText, DefaultFontTextView details,
      View divider, PepperButton emailButton,
      DefaultFontTextView fromBalance, IncAddressCardBinding locationBannerContainer,
      TableLayout purchaseBreakdown, DefaultFontTextView subtotal,
      DefaultFontTextView textView, DefaultFontTextView tip,
      TableRow tippingRow, DefaultFontTextView total,
      DefaultFontTextView vat) {
    this.root = root;
    this.actionImage = actionImage;
    this.dateText = dateText;
    this.details = details;
    this.divider = divider;
    this.emailButton = emailButton;
    this.fromBalance = fromBalance;
    this.locationBannerContainer = locationBannerContainer;
    this.purchaseBreakdown = purchaseBreakdown;
    this.subtotal = subtotal;
    this.textView = textView;
    this.tip = tip;
    this.tippingRow = tippingRow;
    this.total = total;
    this.vat = vat;
  }

  @Override
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so callers such as a fragment's onCreateView can return this as the
    // screen's view.
    return root;
  }

  public static FragmentHistoryItemDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent; that root is what
    // bind needs, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_history_item_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached.
    return bind(root);
  }

  public static FragmentHistoryItemDetailsBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, so the return
    // inside it is reached only when every view was found.
    missingId: {
      id = R.id.actionImage;
      // findChildViewById searches the root's descendants; a view with this id but another class
      // makes the cast throw ClassCastException.
      IconTextView actionImage = (IconTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.dateText;
      DefaultFontTextView dateText = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.details;
      DefaultFontTextView details = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailButton;
      PepperButton emailButton = (PepperButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.fromBalance;
      DefaultFontTextView fromBalance = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromBalance == null) {
        break missingId;
      }

      // This is the include container. Its view is turned into an IncAddressCardBinding, and an
      // exception from that bind leaves this method directly.
      id = R.id.locationBannerContainer;
      View locationBannerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationBannerContainer == null) {
        break missingId;
      }
      // id still holds the container's id here; a missing view inside the banner is reported by
      // the nested bind itself, not by the code below.
      IncAddressCardBinding locationBanner = IncAddressCardBinding.bind(locationBannerContainer);

      id = R.id.purchaseBreakdown;
      TableLayout purchaseBreakdown = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (purchaseBreakdown == null) {
        break missingId;
      }

      id = R.id.subtotal;
      DefaultFontTextView subtotal = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.textView;
      DefaultFontTextView textView = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tip;
      DefaultFontTextView tip = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tippingRow;
      TableRow tippingRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tippingRow == null) {
        break missingId;
      }

      id = R.id.total;
      DefaultFontTextView total = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vat;
      DefaultFontTextView vat = (DefaultFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vat == null) {
        break missingId;
      }

      // The unchecked cast of rootView relies on the layout's top element being a LinearLayout.
      return new FragmentHistoryItemDetailsBinding((LinearLayout) rootView, actionImage, dateText, details,
          divider, emailButton, fromBalance, locationBanner, purchaseBreakdown, subtotal, textView,
          tip, tippingRow, total, vat);
    }
    // Worked case: if the tip lookup returns null, id still equals R.id.tip when the block is
    // left, so the message carries that id's full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
