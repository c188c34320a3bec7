/*
 * Binds the activity_home layout, whose root is a RelativeLayout, to typed fields: a fragment
 * container, a swipe-refresh layout, and a nested AppBarBinding built from an included toolbar
 * view. bind checks the three required children in turn and throws with the first missing id.
 * inflate wraps bind after inflating, and the one-argument inflate uses no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding created by AppBarBinding.bind on the view found at R.id.incToolbar, so the
   * field name differs from the id it comes from.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Same object as rootView; bind casts the one root view once for each field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull AppBarBinding toolbar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), so the root is never attached and its layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The include is looked up as a plain View and null-checked before AppBarBinding.bind runs
      // on it, so a missing include is reported with the id incToolbar.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      AppBarBinding toolbar = AppBarBinding.bind(incToolbar);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup here: rootLayout is the root itself, so it can never be the missing view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HomeBinding((RelativeLayout) rootView, fragmentContainer, toolbar, refreshLayout,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
