/*
 * Binds a frame layout holding an avatar image, a scaling background image and a linear content
 * container. inflate creates the tree from the layout resource and hands it to bind, which finds
 * all three children by ID before constructing; the first missing one aborts with an exception
 * naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;
import com.theporter.app.R;

/**
 * A view binding class for the layout: layout/v4_simple_fragment_layout.xml.
 */
public final class V4SimpleFragmentBinding implements ViewBinding {
  /**
   * The frame layout that bind casts rootView to; content is a separate descendant found by ID,
   * not this root.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The view with ID avatar.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * The view with ID backgroundImage.
   */
  @NonNull
  public final ImageScaleView backgroundImage;

  /**
   * The view with ID content.
   */
  @NonNull
  public final LinearLayout content;

  public V4SimpleFragmentBinding(@NonNull FrameLayout root, @NonNull ImageView avatar,
      @NonNull ImageScaleView backgroundImage, @NonNull LinearLayout content) {
    this.root = root;
    this.avatar = avatar;
    this.backgroundImage = backgroundImage;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static V4SimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so root is the layout's own frame layout; it joins parent only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v4_simple_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4SimpleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order avatar, backgroundImage, content, and that order decides which ID
      // the error names when several are absent.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageScaleView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a frame layout, and it runs only
      // after all three children are found.
      return new V4SimpleFragmentBinding((FrameLayout) rootView, avatar, backgroundImage, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
