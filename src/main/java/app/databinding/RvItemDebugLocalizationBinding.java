/*
 * Binds a debug row for localized strings: two TextViews for an Android XML key and a runtime key,
 * plus an EditText for the content, all in a LinearLayout root. inflate builds
 * rv_item_debug_localization and hands it to bind. bind finds the three children in order and
 * builds the binding only when all of them exist.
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

public final class RvItemDebugLocalizationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView androidXmlKeyTv;

  /**
   * This is the only editable view in the row, and nothing here links its text to either key view.
   */
  public final EditText contentEt;

  public final TextView runtimeKeyTv;

  public RvItemDebugLocalizationBinding(LinearLayout rootView,
      TextView androidXmlKeyTv, EditText contentEt,
      TextView runtimeKeyTv) {
    this.rootView = rootView;
    this.androidXmlKeyTv = androidXmlKeyTv;
    this.contentEt = contentEt;
    this.runtimeKeyTv = runtimeKeyTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemDebugLocalizationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_debug_localization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemDebugLocalizationBinding bind(View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.androidXmlKeyTv;
      TextView androidXmlKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (androidXmlKeyTv == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.runtimeKeyTv;
      TextView runtimeKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (runtimeKeyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException after
      // all the lookups have succeeded.
      return new RvItemDebugLocalizationBinding((LinearLayout) rootView, androidXmlKeyTv, contentEt,
          runtimeKeyTv);
    }
    // For example, a row that lacks runtimeKeyTv but has the other two children reports
    // R.id.runtimeKeyTv as the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
