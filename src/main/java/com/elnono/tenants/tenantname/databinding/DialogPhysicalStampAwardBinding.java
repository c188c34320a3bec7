/*
 * Wraps a PhysicalStampAwardBinding of the same dialog_physical_stamp_award layout. It copies the
 * wrapped binding's views into its own fields, so callers see one flat binding, and adds
 * cardsCounterIcon, which the wrapped binding does not hold. Five fields are renamed on the way:
 * cardsCounterTv becomes cardsCounter, dialogTitleTv becomes dialogTitle, and helpTv1 to helpTv3
 * become helpText1 to helpText3. The constructor is private, so instances come only from bind,
 * which inflate also goes through.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.PhysicalStampAwardBinding;

/**
 * The dialog_physical_stamp_award views under the names PhysicalStampAwardDialog reads: the views
 * that PhysicalStampAwardBinding binds, with the counter, title and help texts named as the dialog
 * names them, and the icon beside the cards counter.
 */
public final class DialogPhysicalStampAwardBinding implements ViewBinding {
  /**
   * The same root object the wrapped binding holds, and the value getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final Space bottomSpacer;
  @NonNull
  public final CustomFontTextView burnSuccessBody;
  @NonNull
  public final FloatingActionButton burnSuccessFab;
  @NonNull
  public final FrameLayout burnSuccessLayout;
  @NonNull
  public final CustomFontTextView burnSuccessTitle;
  @NonNull
  public final LinearLayout cardsContainer;
  @NonNull
  public final MaterialCardView cardsCounterContainer;
  @NonNull
  public final TickerView cardsCounterCounterPart;
  @NonNull
  public final DefaultFontTextView cardsCounterLeftPart;
  @NonNull
  public final DefaultFontTextView cardsCounterRightPart;
  /**
   * Filled from cardsCounterTv in the wrapped binding, so code moving between the two bindings
   * must switch to this name.
   */
  @NonNull
  public final TickerView cardsCounter;
  @NonNull
  public final Barrier contentBottomBarrier;
  @NonNull
  public final MaterialCardView contentContainer;
  /**
   * Filled from dialogTitleTv in the wrapped binding.
   */
  @NonNull
  public final CustomFontTextView dialogTitle;
  @NonNull
  public final ImageView helpBtn;
  @NonNull
  public final LinearLayout helpContainer;
  @NonNull
  public final ImageView helpIv1;
  @NonNull
  public final ImageView helpIv2;
  @NonNull
  public final ImageView helpIv3;
  @NonNull
  public final PepperButton helpOkBtn;
  @NonNull
  public final CustomFontTextView helpTitle;
  /**
   * helpText1 to helpText3 are filled from helpTv1 to helpTv3, in that order.
   */
  @NonNull
  public final DefaultFontTextView helpText1;
  @NonNull
  public final DefaultFontTextView helpText2;
  @NonNull
  public final DefaultFontTextView helpText3;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final FrameLayout rootFrame;
  @NonNull
  public final ImageView screenChangeModeIv;
  @NonNull
  public final FrameLayout screenChangeOverlay;
  @NonNull
  public final ImageView stampImageView;
  @NonNull
  public final CustomFontTextView stampOverlayText;
  @NonNull
  public final FrameLayout stampPlaceContainer;
  @NonNull
  public final Space stampSpacing;
  @NonNull
  public final StampDetectorView stampView;
  @NonNull
  public final LinearLayout stampsContainer;
  @NonNull
  public final LinearLayout stampsContentView;
  @NonNull
  public final FlexboxLayout stampsLine1;
  @NonNull
  public final FlexboxLayout stampsLine2;
  @NonNull
  public final ShapeableImageView switchModeButtonIv;
  @NonNull
  public final FrameLayout switchModeContainer;
  /**
   * The only field not taken from the wrapped binding; bind finds it by its own id.
   */
  @NonNull
  public final ImageView cardsCounterIcon;

  /**
   * Copies references only, so both bindings point at the same view objects, and a change made
   * through one shows through the other. Nothing is checked here, because bind has already made
   * sure that every view exists.
   */
  private DialogPhysicalStampAwardBinding(@NonNull PhysicalStampAwardBinding views, @NonNull ImageView cardsCounterIcon) {
    this.rootView = views.rootView;
    this.bottomSpacer = views.bottomSpacer;
    this.burnSuccessBody = views.burnSuccessBody;
    this.burnSuccessFab = views.burnSuccessFab;
    this.burnSuccessLayout = views.burnSuccessLayout;
    this.burnSuccessTitle = views.burnSuccessTitle;
    this.cardsContainer = views.cardsContainer;
    this.cardsCounterContainer = views.cardsCounterContainer;
    this.cardsCounterCounterPart = views.cardsCounterCounterPart;
    this.cardsCounterLeftPart = views.cardsCounterLeftPart;
    this.cardsCounterRightPart = views.cardsCounterRightPart;
    this.cardsCounter = views.cardsCounterTv;
    this.contentBottomBarrier = views.contentBottomBarrier;
    this.contentContainer = views.contentContainer;
    this.dialogTitle = views.dialogTitleTv;
    this.helpBtn = views.helpBtn;
    this.helpContainer = views.helpContainer;
    this.helpIv1 = views.helpIv1;
    this.helpIv2 = views.helpIv2;
    this.helpIv3 = views.helpIv3;
    this.helpOkBtn = views.helpOkBtn;
    this.helpTitle = views.helpTitle;
    this.helpText1 = views.helpTv1;
    this.helpText2 = views.helpTv2;
    this.helpText3 = views.helpTv3;
    this.progressBar = views.progressBar;
    this.rootFrame = views.rootFrame;
    this.screenChangeModeIv = views.screenChangeModeIv;
    this.screenChangeOverlay = views.screenChangeOverlay;
    this.stampImageView = views.stampImageView;
    this.stampOverlayText = views.stampOverlayText;
    this.stampPlaceContainer = views.stampPlaceContainer;
    this.stampSpacing = views.stampSpacing;
    this.stampView = views.stampView;
    this.stampsContainer = views.stampsContainer;
    this.stampsContentView = views.stampsContentView;
    this.stampsLine1 = views.stampsLine1;
    this.stampsLine2 = views.stampsLine2;
    this.switchModeButtonIv = views.switchModeButtonIv;
    this.switchModeContainer = views.switchModeContainer;
    this.cardsCounterIcon = cardsCounterIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhysicalStampAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind sees the new root before any parent is involved. Attaching,
    // when requested, follows by hand.
    View root = inflater.inflate(R.layout.dialog_physical_stamp_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the shared views first, so a missing one is named as PhysicalStampAwardBinding names it. */
  @NonNull
  public static DialogPhysicalStampAwardBinding bind(@NonNull View rootView) {
    // Throws from inside the wrapped bind if any shared view is missing, before the icon is looked
    // up. The icon's own error can therefore appear only when every shared view exists.
    PhysicalStampAwardBinding views = PhysicalStampAwardBinding.bind(rootView);
    // findChildViewById searches below the root, not the root itself.
    ImageView cardsCounterIcon = ViewBindings.findChildViewById(rootView, R.id.cardsCounterIcon);
    if (cardsCounterIcon == null) {
      // The message has the same form as in the other bindings: a fixed prefix followed by the
      // resource name of the missing id.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cardsCounterIcon)));
    }
    return new DialogPhysicalStampAwardBinding(views, cardsCounterIcon);
  }
}
