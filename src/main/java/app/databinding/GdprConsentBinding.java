/*
 * Holds typed references to the body text, the two switches and the terms text of a consent layout
 * whose root is a LinearLayout, so callers need no id lookups of their own. The only way to build
 * one from a view tree here is bind. bind finds each child under the given root and throws if any
 * is absent; otherwise it hands all four to the constructor. No inflate method is declared, so the
 * caller must inflate the layout first.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GdprConsentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView gdprBody;

  @NonNull
  public final DefaultSwitch gdprReceiveMarketing;

  @NonNull
  public final DefaultSwitch gdprUseData;

  @NonNull
  public final DefaultFontTextView termsText;

  public GdprConsentBinding(@NonNull final LinearLayout rootView,
      @NonNull final DefaultFontTextView gdprBody,
      @NonNull final DefaultSwitch gdprReceiveMarketing,
      @NonNull final DefaultSwitch gdprUseData, @NonNull final DefaultFontTextView termsText) {
    this.rootView = rootView;
    this.gdprBody = gdprBody;
    this.gdprReceiveMarketing = gdprReceiveMarketing;
    this.gdprUseData = gdprUseData;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprConsentBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. id still holds the id that
    // failed, so the code below can name it.
    missingId: {
      id = R.id.gdpr_body;
      DefaultFontTextView gdprBody = ViewBindings.findChildViewById(rootView, id);
      if (gdprBody == null) {
        break missingId;
      }

      id = R.id.gdpr_receive_marketing;
      DefaultSwitch gdprReceiveMarketing = ViewBindings.findChildViewById(rootView, id);
      if (gdprReceiveMarketing == null) {
        break missingId;
      }

      id = R.id.gdpr_use_data;
      DefaultSwitch gdprUseData = ViewBindings.findChildViewById(rootView, id);
      if (gdprUseData == null) {
        break missingId;
      }

      id = R.id.termsText;
      DefaultFontTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new GdprConsentBinding((LinearLayout) rootView, gdprBody, gdprReceiveMarketing,
          gdprUseData, termsText);
    }
    // getResourceName gives the full package:id/entry form, so a missing gdpr_use_data gives a
    // message ending in id/gdpr_use_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
