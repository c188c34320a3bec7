/*
 * Binds R.layout.fragment_open_or_join_tab, a FrameLayout root holding a FragmentContainerView and
 * two parallel groups, dranoLio and openTab. Each group is made of a MaterialCardView, a
 * LinearLayout container, an ImageView, and title and body text views. inflate creates the layout
 * and passes its root to bind, which resolves each child by id and stores the results in public
 * final fields. getRoot returns the FrameLayout for placing in a view hierarchy.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class OpenOrDranoLioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final DefaultFontTextView dranoLioBodyTv;

  @NonNull
  public final MaterialCardView dranoLioCardView;

  @NonNull
  public final LinearLayout dranoLioContainer;

  @NonNull
  public final ImageView dranoLioIv;

  @NonNull
  public final DefaultFontTextView dranoLioTitleTv;

  @NonNull
  public final DefaultFontTextView openTabBodyTv;

  @NonNull
  public final MaterialCardView openTabCardView;

  @NonNull
  public final LinearLayout openTabContainer;

  @NonNull
  public final ImageView openTabIv;

  @NonNull
  public final DefaultFontTextView openTabTitleTv;

  /**
   * Not a separate child: bind assigns the same FrameLayout as rootView, without any lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public OpenOrDranoLioBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull DefaultFontTextView dranoLioBodyTv, @NonNull MaterialCardView dranoLioCardView,
      @NonNull LinearLayout dranoLioContainer, @NonNull ImageView dranoLioIv,
      @NonNull DefaultFontTextView dranoLioTitleTv, @NonNull DefaultFontTextView openTabBodyTv,
      @NonNull MaterialCardView openTabCardView, @NonNull LinearLayout openTabContainer,
      @NonNull ImageView openTabIv, @NonNull DefaultFontTextView openTabTitleTv,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.dranoLioBodyTv = dranoLioBodyTv;
    this.dranoLioCardView = dranoLioCardView;
    this.dranoLioContainer = dranoLioContainer;
    this.dranoLioIv = dranoLioIv;
    this.dranoLioTitleTv = dranoLioTitleTv;
    this.openTabBodyTv = openTabBodyTv;
    this.openTabCardView = openTabCardView;
    this.openTabContainer = openTabContainer;
    this.openTabIv = openTabIv;
    this.openTabTitleTv = openTabTitleTv;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenOrDranoLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root instead of the parent,
    // while the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_open_or_join_tab, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenOrDranoLioBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the exception names the
      // earliest one. For example, fragmentContainer is named before any card or text view.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.dranoLioBodyTv;
      DefaultFontTextView dranoLioBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioBodyTv == null) {
        break missingId;
      }

      id = R.id.dranoLioCardView;
      MaterialCardView dranoLioCardView = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioCardView == null) {
        break missingId;
      }

      id = R.id.dranoLioContainer;
      LinearLayout dranoLioContainer = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioContainer == null) {
        break missingId;
      }

      id = R.id.dranoLioIv;
      ImageView dranoLioIv = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioIv == null) {
        break missingId;
      }

      id = R.id.dranoLioTitleTv;
      DefaultFontTextView dranoLioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioTitleTv == null) {
        break missingId;
      }

      id = R.id.openTabBodyTv;
      DefaultFontTextView openTabBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (openTabBodyTv == null) {
        break missingId;
      }

      id = R.id.openTabCardView;
      MaterialCardView openTabCardView = ViewBindings.findChildViewById(rootView, id);
      if (openTabCardView == null) {
        break missingId;
      }

      id = R.id.openTabContainer;
      LinearLayout openTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (openTabContainer == null) {
        break missingId;
      }

      id = R.id.openTabIv;
      ImageView openTabIv = ViewBindings.findChildViewById(rootView, id);
      if (openTabIv == null) {
        break missingId;
      }

      id = R.id.openTabTitleTv;
      DefaultFontTextView openTabTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (openTabTitleTv == null) {
        break missingId;
      }

      // The root itself is reused. This cast, like the one in the constructor call below, throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Reached only when all eleven lookups found a view, so every @NonNull field gets a real
      // reference.
      return new OpenOrDranoLioBinding((FrameLayout) rootView, fragmentContainer, dranoLioBodyTv,
          dranoLioCardView, dranoLioContainer, dranoLioIv, dranoLioTitleTv, openTabBodyTv,
          openTabCardView, openTabContainer, openTabIv, openTabTitleTv, rootFrame);
    }
    // getResourceName turns the numeric id left by the break into a name of the form
    // package:id/entry. The message then reads, for example, "Missing required view with ID:
    // <package>:id/openTabIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
