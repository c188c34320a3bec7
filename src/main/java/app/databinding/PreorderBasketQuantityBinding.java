/*
 * Gives typed access to the two children of R.layout.dialog_preorder_oc2_basket_quantity: a
 * LinearLayout root holding a PepperButton and a PlusMinusCounter. inflate builds the tree and
 * passes it to bind, which finds both children by id. It then returns a binding or throws, naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreorderBasketQuantityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton button;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  public PreorderBasketQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton button, @NonNull PlusMinusCounter quantityCounter) {
    this.rootView = rootView;
    this.button = button;
    this.quantityCounter = quantityCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderBasketQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preorder_oc2_basket_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast happens only at the return, so a missing child is
   * reported before a wrong root type could fail with ClassCastException.
   */
  @NonNull
  public static PreorderBasketQuantityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run button first, then quantityCounter. If both are absent, the break at button
    // fires first and only R.id.button is named in the message.
    missingId: {
      id = R.id.button;
      PepperButton button = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = (PlusMinusCounter) ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      return new PreorderBasketQuantityBinding((LinearLayout) rootView, button, quantityCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
