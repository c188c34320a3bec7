/*
 * Holds typed references to the views of the rv_item_checkout_order_note layout. inflate builds
 * the view tree and hands its root to bind, which finds the divider and the two note text views by
 * id. bind then returns one holder of final fields, or throws naming the first id it could not
 * find. The root ConstraintLayout is exposed twice, as rootView and as rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutOrderNoteItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * Same object as rootView; bind passes the cast root for both slots.
   */
  public final ConstraintLayout rootLayout;

  public final DefaultFontTextView noteContentTv;

  public final DefaultFontTextView noteTitleTv;

  public CheckoutOrderNoteItemBinding(ConstraintLayout rootView, View divider,
      ConstraintLayout rootLayout, DefaultFontTextView noteContentTv,
      DefaultFontTextView noteTitleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.noteContentTv = noteContentTv;
    this.noteTitleTv = noteTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckoutOrderNoteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_checkout_order_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutOrderNoteItemBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up. A root that is not
      // a ConstraintLayout throws ClassCastException here, after the divider lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.noteContentTv;
      DefaultFontTextView noteContentTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteContentTv == null) {
        break missingId;
      }

      id = R.id.noteTitleTv;
      DefaultFontTextView noteTitleTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteTitleTv == null) {
        break missingId;
      }

      return new CheckoutOrderNoteItemBinding(rootLayout, divider, rootLayout, noteContentTv,
          noteTitleTv);
    }
    // Example: if divider is found but noteContentTv is absent, id still holds R.id.noteContentTv,
    // so the message names that view. Lookups run in the order above, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
