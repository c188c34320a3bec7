/*
 * Gives typed access to the seven child views of a menu item row with a ConstraintLayout root: an
 * image, title, description, price, a quantity text and two LinearLayout containers. inflate
 * builds the row and passes it to bind. bind finds the children in field order and throws naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class MenuItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.basketQuantityTv, so a missing view is reported under that name.
   */
  public final DefaultFontTextView basketQuantity;

  public final LinearLayout bottomInfoContainer;

  public final DefaultFontTextView description;

  public final DefaultFontTextView price;

  public final ShapeableImageView productImage;

  /**
   * A plain LinearLayout; bind requires only that it exists, not that it has children.
   */
  public final LinearLayout tagsImagesList;

  public final DefaultFontTextView title;

  public MenuItemBinding(ConstraintLayout rootView,
      DefaultFontTextView basketQuantity, LinearLayout bottomInfoContainer,
      DefaultFontTextView description, DefaultFontTextView price,
      ShapeableImageView productImage, LinearLayout tagsImagesList,
      DefaultFontTextView title) {
    this.rootView = rootView;
    this.basketQuantity = basketQuantity;
    this.bottomInfoContainer = bottomInfoContainer;
    this.description = description;
    this.price = price;
    this.productImage = productImage;
    this.tagsImagesList = tagsImagesList;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the root receives layout parameters for parent's type.
    // The root is added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_menu_item_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemBinding bind(View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    // Example: if the row has every view but productImage, four lookups succeed and id holds
    // R.id.productImage at the break. tagsImagesList and title are then never searched for.
    missingId: {
      id = R.id.basketQuantityTv;
      DefaultFontTextView basketQuantity = ViewBindings.findChildViewById(rootView, R.id.basketQuantityTv);
      if (basketQuantity == null) {
        break missingId;
      }

      id = R.id.bottomInfoContainer;
      LinearLayout bottomInfoContainer = ViewBindings.findChildViewById(rootView, R.id.bottomInfoContainer);
      if (bottomInfoContainer == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      DefaultFontTextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.productImage;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, R.id.productImage);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tagsImagesList;
      LinearLayout tagsImagesList = ViewBindings.findChildViewById(rootView, R.id.tagsImagesList);
      if (tagsImagesList == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultFontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MenuItemBinding((ConstraintLayout) rootView, basketQuantity, bottomInfoContainer,
          description, price, productImage, tagsImagesList, title);
    }
    // getResourceName yields a string of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
