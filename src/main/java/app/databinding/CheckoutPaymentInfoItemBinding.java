/*
 * Wraps the rv_item_checkout_payment_info row, a LinearLayout with a title and a price text view,
 * in a holder with direct fields for both. inflate creates the row and passes its root to bind.
 * bind finds the two children by id, price before title, and either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutPaymentInfoItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DefaultFontTextView infoPriceTv;

  public final DefaultFontTextView infoTitleTv;

  public CheckoutPaymentInfoItemBinding(LinearLayout rootView,
      DefaultFontTextView infoPriceTv, DefaultFontTextView infoTitleTv) {
    this.rootView = rootView;
    this.infoPriceTv = infoPriceTv;
    this.infoTitleTv = infoTitleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckoutPaymentInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can build the root's layout params from
    // it, while adding happens only on request below. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rv_item_checkout_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutPaymentInfoItemBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.infoPriceTv;
      DefaultFontTextView infoPriceTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoPriceTv == null) {
        break missingId;
      }

      id = R.id.infoTitleTv;
      DefaultFontTextView infoTitleTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type would be.
      return new CheckoutPaymentInfoItemBinding((LinearLayout) rootView, infoPriceTv, infoTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
