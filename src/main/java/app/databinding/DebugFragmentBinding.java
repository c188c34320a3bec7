/*
 * Wraps the fragment_debug layout, whose ScrollView root holds fourteen named views: two
 * DefaultFontTextView, one DefaultSwitch, one Spinner and ten PepperButton. inflate builds the
 * tree and delegates to bind. bind resolves the fourteen ids one by one, in alphabetical field
 * order, and stops at the first that is absent. On success every field is set and final. On
 * failure a NullPointerException names that id, so callers never receive a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugFragmentBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it, and bind requires the inflated root to be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultFontTextView appVersionTv;

  @NonNull
  public final PepperButton bustCacheBtn;

  @NonNull
  public final PepperButton changeActiveLayoutBtn;

  @NonNull
  public final DefaultFontTextView currentV4Url;

  @NonNull
  public final PepperButton debugLocalizationBtn;

  @NonNull
  public final PepperButton debugSettingsBtn;

  /**
   * The only DefaultSwitch in the layout. bind casts the view found under enableMockSwitch to this
   * class.
   */
  @NonNull
  public final DefaultSwitch enableMockSwitch;

  @NonNull
  public final Spinner locationsSpinner;

  @NonNull
  public final PepperButton pointAtBetaV4Button;

  @NonNull
  public final PepperButton pointAtCustomV4Button;

  @NonNull
  public final PepperButton pointAtLiveV4Button;

  @NonNull
  public final PepperButton setMockLocationButton;

  @NonNull
  public final PepperButton viewCertFingerprintsBtn;

  @NonNull
  public final PepperButton viewRuntimeSettingsBtn;

  /**
   * Takes fifteen arguments in field order and stores them without checks. Ten of them share the
   * PepperButton type, so swapping two of those compiles but binds the wrong buttons.
   */
  public DebugFragmentBinding(@NonNull ScrollView rootView,
      @NonNull DefaultFontTextView appVersionTv, @NonNull PepperButton bustCacheBtn,
      @NonNull PepperButton changeActiveLayoutBtn, @NonNull DefaultFontTextView currentV4Url,
      @NonNull PepperButton debugLocalizationBtn, @NonNull PepperButton debugSettingsBtn,
      @NonNull DefaultSwitch enableMockSwitch, @NonNull Spinner locationsSpinner,
      @NonNull PepperButton pointAtBetaV4Button, @NonNull PepperButton pointAtCustomV4Button,
      @NonNull PepperButton pointAtLiveV4Button, @NonNull PepperButton setMockLocationButton,
      @NonNull PepperButton viewCertFingerprintsBtn, @NonNull PepperButton viewRuntimeSettingsBtn) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.bustCacheBtn = bustCacheBtn;
    this.changeActiveLayoutBtn = changeActiveLayoutBtn;
    this.currentV4Url = currentV4Url;
    this.debugLocalizationBtn = debugLocalizationBtn;
    this.debugSettingsBtn = debugSettingsBtn;
    this.enableMockSwitch = enableMockSwitch;
    this.locationsSpinner = locationsSpinner;
    this.pointAtBetaV4Button = pointAtBetaV4Button;
    this.pointAtCustomV4Button = pointAtCustomV4Button;
    this.pointAtLiveV4Button = pointAtLiveV4Button;
    this.setMockLocationButton = setMockLocationButton;
    this.viewCertFingerprintsBtn = viewCertFingerprintsBtn;
    this.viewRuntimeSettingsBtn = viewRuntimeSettingsBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups sit in this labeled block. Any null breaks out with id still naming
    // that view, and only a run with none missing reaches the return.
    missingId: {
      // Lookup order decides which id is reported when several are absent. If both appVersionTv
      // and viewRuntimeSettingsBtn are missing, the message names appVersionTv.
      id = R.id.appVersionTv;
      DefaultFontTextView appVersionTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.bustCacheBtn;
      PepperButton bustCacheBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (bustCacheBtn == null) {
        break missingId;
      }

      id = R.id.changeActiveLayoutBtn;
      PepperButton changeActiveLayoutBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (changeActiveLayoutBtn == null) {
        break missingId;
      }

      id = R.id.currentV4Url;
      DefaultFontTextView currentV4Url = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentV4Url == null) {
        break missingId;
      }

      id = R.id.debugLocalizationBtn;
      PepperButton debugLocalizationBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (debugLocalizationBtn == null) {
        break missingId;
      }

      id = R.id.debugSettingsBtn;
      PepperButton debugSettingsBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsBtn == null) {
        break missingId;
      }

      id = R.id.enableMockSwitch;
      // A view with this id that is not a DefaultSwitch throws ClassCastException here rather than
      // the missing-id error.
      DefaultSwitch enableMockSwitch = (DefaultSwitch) ViewBindings.findChildViewById(rootView, id);
      if (enableMockSwitch == null) {
        break missingId;
      }

      id = R.id.locationsSpinner;
      // Cast to the platform Spinner, so a subclass found under this id also passes.
      Spinner locationsSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (locationsSpinner == null) {
        break missingId;
      }

      id = R.id.pointAtBetaV4Button;
      PepperButton pointAtBetaV4Button = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (pointAtBetaV4Button == null) {
        break missingId;
      }

      id = R.id.pointAtCustomV4Button;
      PepperButton pointAtCustomV4Button = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (pointAtCustomV4Button == null) {
        break missingId;
      }

      id = R.id.pointAtLiveV4Button;
      PepperButton pointAtLiveV4Button = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (pointAtLiveV4Button == null) {
        break missingId;
      }

      id = R.id.setMockLocationButton;
      PepperButton setMockLocationButton = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (setMockLocationButton == null) {
        break missingId;
      }

      id = R.id.viewCertFingerprintsBtn;
      PepperButton viewCertFingerprintsBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (viewCertFingerprintsBtn == null) {
        break missingId;
      }

      id = R.id.viewRuntimeSettingsBtn;
      PepperButton viewRuntimeSettingsBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (viewRuntimeSettingsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new DebugFragmentBinding((ScrollView) rootView, appVersionTv, bustCacheBtn,
          changeActiveLayoutBtn, currentV4Url, debugLocalizationBtn, debugSettingsBtn,
          enableMockSwitch, locationsSpinner, pointAtBetaV4Button, pointAtCustomV4Button,
          pointAtLiveV4Button, setMockLocationButton, viewCertFingerprintsBtn, viewRuntimeSettingsBtn);
    }
    // The resource name, in package:id/name form, makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
