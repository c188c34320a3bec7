/*
 * Wraps the debug localization screen: apply and clear buttons, a RecyclerView of fields and two
 * filter EditTexts under a LinearLayout root. inflate inflates the fragment layout and hands the
 * root to bind. bind resolves the five children in declaration order and either returns a binding
 * holding all of them or throws naming the first id not found. The fields are final, so one
 * binding always points at the views of one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

public final class DebugLocalizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final RecyclerView fieldsRecyclerView;

  @NonNull
  public final EditText keyFilterEditText;

  @NonNull
  public final EditText valueFilterEditText;

  public DebugLocalizationBinding(@NonNull LinearLayout root, @NonNull Button applyButton,
      @NonNull Button clearButton, @NonNull RecyclerView fieldsRecyclerView,
      @NonNull EditText keyFilterEditText, @NonNull EditText valueFilterEditText) {
    this.root = root;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.fieldsRecyclerView = fieldsRecyclerView;
    this.keyFilterEditText = keyFilterEditText;
    this.valueFilterEditText = valueFilterEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DebugLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the layout root as the value passed to bind. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_debug_localization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLocalizationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides the reported id: if both clearBtn and keyFilterEt are
      // missing, the message names clearBtn.
      id = R.id.applyBtn;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.fieldsRv;
      RecyclerView fieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRecyclerView == null) {
        break missingId;
      }

      id = R.id.keyFilterEt;
      EditText keyFilterEditText = ViewBindings.findChildViewById(rootView, id);
      if (keyFilterEditText == null) {
        break missingId;
      }

      id = R.id.valueFilterEt;
      EditText valueFilterEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueFilterEditText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root of another type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new DebugLocalizationBinding((LinearLayout) rootView, applyButton, clearButton,
          fieldsRecyclerView, keyFilterEditText, valueFilterEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
