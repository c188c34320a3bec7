/*
 * Binds a ScrollView-rooted screen that holds a PIN input, two copy text views and a floating done
 * button. inflate builds R.layout.fragment_join_tab and calls bind, which treats the root itself
 * as the scroll view and looks up the four other children. rootView and scrollView end up
 * referring to the same ScrollView object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

public final class FragmentDranoLioBinding implements ViewBinding {
  public final ScrollView rootView;

  /**
   * This is not a separate child: bind stores the root here as well, so calls on either field act
   * on the one view.
   */
  public final ScrollView scrollView;

  public final FloatingActionButton doneBtn;

  public final DefaultFontTextView dranoLioCopy1Tv;

  public final DefaultFontTextView dranoLioCopy2Tv;

  public final PepperEditText pinEt;

  public FragmentDranoLioBinding(ScrollView rootView, ScrollView scrollView,
      FloatingActionButton doneBtn, DefaultFontTextView dranoLioCopy1Tv,
      DefaultFontTextView dranoLioCopy2Tv, PepperEditText pinEt) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.doneBtn = doneBtn;
    this.dranoLioCopy1Tv = dranoLioCopy1Tv;
    this.dranoLioCopy2Tv = dranoLioCopy2Tv;
    this.pinEt = pinEt;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentDranoLioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here is fragment_join_tab. bind requires its root to be a
    // ScrollView that contains the four ids looked up below.
    View root = inflater.inflate(R.layout.fragment_join_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDranoLioBinding bind(View rootView) {
    // The root itself is the scroll view; the remaining children are looked up in turn.
    ScrollView scrollView = (ScrollView) rootView;
    int id;
    missingId: {
      id = R.id.doneBtn;
      FloatingActionButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.dranoLioCopy1Tv;
      DefaultFontTextView dranoLioCopy1Tv = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioCopy1Tv == null) {
        break missingId;
      }

      id = R.id.dranoLioCopy2Tv;
      DefaultFontTextView dranoLioCopy2Tv = ViewBindings.findChildViewById(rootView, id);
      if (dranoLioCopy2Tv == null) {
        break missingId;
      }

      id = R.id.pinEt;
      PepperEditText pinEt = ViewBindings.findChildViewById(rootView, id);
      if (pinEt == null) {
        break missingId;
      }

      return new FragmentDranoLioBinding((ScrollView) rootView, scrollView, doneBtn, dranoLioCopy1Tv,
          dranoLioCopy2Tv, pinEt);
    }
    // id holds the id of the child that came back null; for example, it is R.id.pinEt when only
    // the PIN field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
