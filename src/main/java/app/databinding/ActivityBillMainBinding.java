/*
 * Binds the activity_bill_main layout, whose root is itself a FrameLayout, to typed fields.
 * inflate builds the view tree and passes it to bind, which looks up the single required child and
 * throws with the resource name when that id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

/**
 * Typed handles to the views of activity_bill_main: the container the bill screens are shown in.
 */
public final class ActivityBillMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityBillMainBinding(@NonNull FrameLayout root, @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so it takes layout params from parent; it is added only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bill_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillMainBinding bind(@NonNull View rootView) {
    int id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast holds only while the layout's top element is a FrameLayout.
    return new ActivityBillMainBinding((FrameLayout) rootView, fragmentContainer);
  }
}
