/*
 * Gives typed access to a basket card: an icon, two TickerView counters and a text view. Its
 * MaterialCardView root also fills basketCard. Only bind is offered; it finds the four children in
 * order and throws naming the first missing id. PreorderMenuCategoriesBinding calls it on an
 * included view, so that view must meet the same rules.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

public final class BasketViewBinding implements ViewBinding {
  public final MaterialCardView rootView;

  /**
   * Looked up under R.id.basketIconIv, so a missing icon is reported under that id name, not the
   * field name.
   */
  public final ImageView basketIcon;

  public final TickerView itemCount;

  public final TickerView totalValue;

  public final DefaultFontTextView viewBasketButton;

  /**
   * Always the same object as rootView.
   */
  public final MaterialCardView basketCard;

  public BasketViewBinding(MaterialCardView rootView, ImageView basketIcon,
      TickerView itemCount, TickerView totalValue,
      DefaultFontTextView viewBasketButton, MaterialCardView basketCard) {
    this.rootView = rootView;
    this.basketIcon = basketIcon;
    this.itemCount = itemCount;
    this.totalValue = totalValue;
    this.viewBasketButton = viewBasketButton;
    this.basketCard = basketCard;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BasketViewBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.basketIconIv;
      ImageView basketIcon = ViewBindings.findChildViewById(rootView, R.id.basketIconIv);
      if (basketIcon == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TickerView itemCount = ViewBindings.findChildViewById(rootView, R.id.itemCount);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TickerView totalValue = ViewBindings.findChildViewById(rootView, R.id.totalValue);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.viewBasketButton;
      DefaultFontTextView viewBasketButton = ViewBindings.findChildViewById(rootView, R.id.viewBasketButton);
      if (viewBasketButton == null) {
        break missingId;
      }

      // The root is not among its own children for findChildViewById, so it is taken by cast. The
      // cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView basketCard = (MaterialCardView) rootView;

      return new BasketViewBinding((MaterialCardView) rootView, basketIcon, itemCount, totalValue,
          viewBasketButton, basketCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
