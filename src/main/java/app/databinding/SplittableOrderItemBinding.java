/*
 * Wraps the splittable order row layout, with plain text views for price, modifiers and product
 * name, a progress bar and a user image. inflate inflates the row without attaching and binds the
 * root. bind finds the five required children in order and returns a holder whose fields are never
 * null, or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

public final class SplittableOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productModifiersText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView userImage;

  public SplittableOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull TextView productModifiersText, @NonNull TextView productNameText,
      @NonNull ProgressBar progressBar, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.productModifiersText = productModifiersText;
    this.productNameText = productNameText;
    this.progressBar = progressBar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplittableOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params while the inflater is told not to attach; addView below
    // attaches only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_splittable_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplittableOrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run price, modifiers, name, progress bar, then user image; the block exits at the
    // first null, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.priceTv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      TextView productModifiersText = ViewBindings.findChildViewById(rootView, id);
      if (productModifiersText == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userIv;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SplittableOrderItemBinding((LinearLayout) rootView, priceText,
          productModifiersText, productNameText, progressBar, userImage);
    }
    // id still holds the id of the lookup that returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
