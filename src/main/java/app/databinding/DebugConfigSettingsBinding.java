/*
 * Wraps the fragment_debug_config_settings layout: two buttons and a RecyclerView under a
 * LinearLayout root. inflate creates the tree, and bind resolves the three children by id. bind
 * returns a binding or throws for the first child that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugConfigSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final RecyclerView fieldsRv;

  public DebugConfigSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull Button clearBtn, @NonNull RecyclerView fieldsRv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.clearBtn = clearBtn;
    this.fieldsRv = fieldsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugConfigSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debug_config_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugConfigSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run applyBtn, clearBtn, fieldsRv. Since id is reassigned before each one, the
    // exception reports the earliest missing view in that order.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.fieldsRv;
      RecyclerView fieldsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fieldsRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException. A child of the
      // wrong class fails at its own cast above.
      return new DebugConfigSettingsBinding((LinearLayout) rootView, applyBtn, clearBtn, fieldsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
