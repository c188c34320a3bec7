/*
 * Binds a module header: a CustomFontTextView title and a DefaultFontTextView secondary action in
 * a LinearLayout root. inflate builds v4_inc_module_header and calls bind. bind needs only the
 * header's root view, so it can also wrap a header root taken from an existing hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

public final class V4IncModuleHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DefaultFontTextView secondaryAction;

  public final CustomFontTextView title;

  public V4IncModuleHeaderBinding(LinearLayout rootView,
      DefaultFontTextView secondaryAction, CustomFontTextView title) {
    this.rootView = rootView;
    this.secondaryAction = secondaryAction;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static V4IncModuleHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v4_inc_module_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static V4IncModuleHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.secondaryAction;
      DefaultFontTextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      // R.id.title is a generic id, but the lookup searches only under this header's root, so a
      // view with the same id elsewhere in a larger tree is not picked up.
      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are present at this point, and the root must be a LinearLayout for the cast
      // to succeed.
      return new V4IncModuleHeaderBinding((LinearLayout) rootView, secondaryAction, title);
    }
    // secondaryAction is checked first, so id is R.id.secondaryAction or R.id.title, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
