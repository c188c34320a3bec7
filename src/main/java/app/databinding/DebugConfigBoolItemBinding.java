/*
 * Binds the row layout for a boolean debug setting, pairing a label with a switch. inflate creates
 * the row and delegates to bind, which looks up the label and then the switch, and builds the
 * binding only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.theporter.app.R;

public final class DebugConfigBoolItemBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final TextView fieldNameTv;

  public final SwitchCompat fieldSettingSwitch;

  public DebugConfigBoolItemBinding(LinearLayout root, TextView fieldNameTv,
      SwitchCompat fieldSettingSwitch) {
    this.root = root;
    this.fieldNameTv = fieldNameTv;
    this.fieldSettingSwitch = fieldSettingSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DebugConfigBoolItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_debug_config_setting_bool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DebugConfigBoolItemBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.fieldNameTv;
      TextView fieldNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fieldNameTv == null) {
        break missingId;
      }

      // Reached only after fieldNameTv was found; if the switch is missing, id now holds
      // fieldSettingSwitch, so the exception names the switch rather than the label.
      id = R.id.fieldSettingSwitch;
      SwitchCompat fieldSettingSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fieldSettingSwitch == null) {
        break missingId;
      }

      return new DebugConfigBoolItemBinding((LinearLayout) rootView, fieldNameTv,
          fieldSettingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
