/*
 * Binds a row for a debug integer setting: a TextView for the field name and an EditText for its
 * value, inside a LinearLayout. inflate builds rv_item_debug_config_setting_int and passes it to
 * bind. bind resolves both children or throws with the name of the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theporter.app.R;

public final class RvItemDebugConfigSettingIntBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView fieldNameTv;

  /**
   * This is a plain EditText, so the value is held as text and nothing in this class parses it as
   * an integer.
   */
  public final EditText fieldSettingEt;

  public RvItemDebugConfigSettingIntBinding(LinearLayout rootView,
      TextView fieldNameTv, EditText fieldSettingEt) {
    this.rootView = rootView;
    this.fieldNameTv = fieldNameTv;
    this.fieldSettingEt = fieldSettingEt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemDebugConfigSettingIntBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params, which suits a list row
    // that its RecyclerView attaches itself. Passing true adds the row to parent immediately
    // through addView.
    View root = inflater.inflate(R.layout.rv_item_debug_config_setting_int, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemDebugConfigSettingIntBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fieldNameTv;
      TextView fieldNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fieldNameTv == null) {
        break missingId;
      }

      id = R.id.fieldSettingEt;
      EditText fieldSettingEt = ViewBindings.findChildViewById(rootView, id);
      if (fieldSettingEt == null) {
        break missingId;
      }

      return new RvItemDebugConfigSettingIntBinding((LinearLayout) rootView, fieldNameTv,
          fieldSettingEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
