/*
 * Wraps the rv_item_product_modifier layout: a LinearLayout root holding a RecyclerView and two
 * DefaultFontTextView children. inflate creates the tree, and bind resolves optionsRv,
 * selectedLabelTv and title in that order. bind returns the binding or throws for the first id not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductModifierItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final DefaultFontTextView selectedLabelTv;

  @NonNull
  public final DefaultFontTextView title;

  public ProductModifierItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsRv, @NonNull DefaultFontTextView selectedLabelTv,
      @NonNull DefaultFontTextView title) {
    this.rootView = rootView;
    this.optionsRv = optionsRv;
    this.selectedLabelTv = selectedLabelTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductModifierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching the view. Attaching happens only in the
    // next branch and needs parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_product_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductModifierItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. When selectedLabelTv is missing, the block exits with id
    // equal to R.id.selectedLabelTv, and title is never looked up.
    missingId: {
      id = R.id.optionsRv;
      RecyclerView optionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      id = R.id.selectedLabelTv;
      DefaultFontTextView selectedLabelTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelTv == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultFontTextView title = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ProductModifierItemBinding((LinearLayout) rootView, optionsRv, selectedLabelTv,
          title);
    }
    // The id's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
