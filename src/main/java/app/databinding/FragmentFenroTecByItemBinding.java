/*
 * Gives the split-by-item fragment typed handles to its views so that it does no id lookups of its
 * own. inflate builds the view tree without attaching it and then hands the tree to bind. bind
 * finds the eight required children in array order and builds the binding only when all of them
 * are present. getRoot returns the LinearLayout that the fragment shows. If the layout lacks any
 * of the ids, the error surfaces at bind time as a NullPointerException that names that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.google.android.material.card.MaterialCardView;
import com.theporter.app.R;

/**
 * Typed references to each view with an id in fragment_fenro_tec_by_item, the split-by-item
 * screen: the items still to pay and the paid ones, select all, progress and the pay button.
 */
public final class FragmentFenroTecByItemBinding implements ViewBinding {
  /**
   * This is the layout root itself. bind casts the view it is given to LinearLayout, so a root of
   * any other class throws ClassCastException.
   */
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView checkAllButton;
  @NonNull public final DefaultFontTextView header;
  @NonNull public final RecyclerView itemsRv;
  @NonNull public final MaterialCardView itemsRvContainer;
  @NonNull public final RecyclerView paidItemsRv;
  @NonNull public final MaterialCardView paidItemsRvContainer;
  @NonNull public final PepperButton payButton;
  @NonNull public final ProgressBar progressBar;

  /**
   * Stores the arguments without any checks. Only bind guarantees that each view exists in this
   * layout.
   */
  public FragmentFenroTecByItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkAllButton,
      @NonNull DefaultFontTextView header, @NonNull RecyclerView itemsRv, @NonNull MaterialCardView itemsRvContainer,
      @NonNull RecyclerView paidItemsRv, @NonNull MaterialCardView paidItemsRvContainer, @NonNull PepperButton payButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.checkAllButton = checkAllButton;
    this.header = header;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.paidItemsRv = paidItemsRv;
    this.paidItemsRvContainer = paidItemsRvContainer;
    this.payButton = payButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenroTecByItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, and attaching stays with
    // the check below. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fenro_tec_by_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenroTecByItemBinding bind(@NonNull View rootView) {
    // The array positions must match the casts in the constructor call below: index 0 is
    // checkAllButton and index 7 is progressBar. A new view needs its id appended here and a cast
    // at the same index.
    int[] ids = {R.id.checkAllButton, R.id.header, R.id.itemsRv, R.id.itemsRvContainer, R.id.paidItemsRv,
        R.id.paidItemsRvContainer, R.id.payButton, R.id.progressBar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first absent id. With header and payButton both missing, the message
      // names header.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts run only after all eight lookups succeed. A view of the wrong class under one of
    // the ids throws ClassCastException here, not NullPointerException.
    return new FragmentFenroTecByItemBinding((LinearLayout) rootView, (ImageView) views[0],
        (DefaultFontTextView) views[1], (RecyclerView) views[2], (MaterialCardView) views[3],
        (RecyclerView) views[4], (MaterialCardView) views[5], (PepperButton) views[6], (ProgressBar) views[7]);
  }
}
