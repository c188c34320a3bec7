/*
 * Resolves every view of R.layout.dialog_physical_stamp_award once and keeps them as typed final
 * fields, so callers read fields instead of searching the tree again. inflate builds the tree and
 * passes it to bind. bind searches for each required child by id, one after another. It either
 * passes all of them, plus the cast root, into the constructor or throws a NullPointerException
 * naming the first id that was absent. The FrameLayout root is held twice, as rootView and as
 * rootFrame.
 */
package app.databinding;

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

public final class PhysicalStampAwardBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind also stores this same object in
   * rootFrame.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A Space draws nothing, but it is looked up like every other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space bottomSpacer;

  /**
   * Bound from R.id.burnSuccessBodyTv. The field drops the Tv suffix, so search the layout by the
   * id rather than by this name.
   */
  @NonNull
  public final CustomFontTextView burnSuccessBody;

  /**
   * Bound from R.id.burnSuccessFAB. The constructor parameter keeps that spelling, but the field
   * is written Fab.
   */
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

  /**
   * Bound from R.id.cardsCounterCounterPartTv. This field and the left and right parts below all
   * drop the Tv suffix of their ids.
   */
  @NonNull
  public final TickerView cardsCounterCounterPart;

  @NonNull
  public final DefaultFontTextView cardsCounterLeftPart;

  @NonNull
  public final DefaultFontTextView cardsCounterRightPart;

  /**
   * Unlike the three counter parts above, this field keeps the Tv suffix of its id,
   * R.id.cardsCounterTv.
   */
  @NonNull
  public final TickerView cardsCounterTv;

  /**
   * A ConstraintLayout Barrier is a helper view that positions itself against the views it
   * references and draws nothing. It is still a required lookup in bind.
   */
  @NonNull
  public final Barrier contentBottomBarrier;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final CustomFontTextView dialogTitleTv;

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

  @NonNull
  public final DefaultFontTextView helpTv1;

  @NonNull
  public final DefaultFontTextView helpTv2;

  @NonNull
  public final DefaultFontTextView helpTv3;

  /**
   * Ids are only searched inside this rootView, so a layout elsewhere that also uses
   * R.id.progressBar never affects which bar is bound here.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The root view cast to FrameLayout rather than a child found by id, so it can never be the
   * cause of a missing-view exception.
   */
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

  /**
   * A second Space besides bottomSpacer. Both are required even though neither draws anything.
   */
  @NonNull
  public final Space stampSpacing;

  /**
   * bind casts whatever view carries R.id.stampView to StampDetectorView, so the layout must
   * declare that class or a subclass under this id.
   */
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

  /**
   * Held as ShapeableImageView, the Material ImageView subclass, so its shape methods are
   * reachable without a further cast.
   */
  @NonNull
  public final ShapeableImageView switchModeButtonIv;

  @NonNull
  public final FrameLayout switchModeContainer;

  /**
   * Takes the 40 views in the same order bind passes them. Many neighbours share a type (runs of
   * ImageView, FrameLayout and DefaultFontTextView), so swapping two of them still compiles but
   * puts views into the wrong fields.
   */
  public PhysicalStampAwardBinding(@NonNull FrameLayout rootView, @NonNull Space bottomSpacer,
      @NonNull CustomFontTextView burnSuccessBody, @NonNull FloatingActionButton burnSuccessFAB,
      @NonNull FrameLayout burnSuccessLayout, @NonNull CustomFontTextView burnSuccessTitle,
      @NonNull LinearLayout cardsContainer, @NonNull MaterialCardView cardsCounterContainer,
      @NonNull TickerView cardsCounterCounterPartTv,
      @NonNull DefaultFontTextView cardsCounterLeftPartTv,
      @NonNull DefaultFontTextView cardsCounterRightPartTv, @NonNull TickerView cardsCounterTv,
      @NonNull Barrier contentBottomBarrier, @NonNull MaterialCardView contentContainer,
      @NonNull CustomFontTextView dialogTitleTv, @NonNull ImageView helpBtn,
      @NonNull LinearLayout helpContainer, @NonNull ImageView helpIv1, @NonNull ImageView helpIv2,
      @NonNull ImageView helpIv3, @NonNull PepperButton helpOkBtn,
      @NonNull CustomFontTextView helpTitle, @NonNull DefaultFontTextView helpTv1,
      @NonNull DefaultFontTextView helpTv2, @NonNull DefaultFontTextView helpTv3,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rootFrame,
      @NonNull ImageView screenChangeModeIv, @NonNull FrameLayout screenChangeOverlay,
      @NonNull ImageView stampImageView, @NonNull CustomFontTextView stampOverlayText,
      @NonNull FrameLayout stampPlaceContainer, @NonNull Space stampSpacing,
      @NonNull StampDetectorView stampView, @NonNull LinearLayout stampsContainer,
      @NonNull LinearLayout stampsContentView, @NonNull FlexboxLayout stampsLine1,
      @NonNull FlexboxLayout stampsLine2, @NonNull ShapeableImageView switchModeButtonIv,
      @NonNull FrameLayout switchModeContainer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.burnSuccessBody = burnSuccessBody;
    this.burnSuccessFab = burnSuccessFAB;
    this.burnSuccessLayout = burnSuccessLayout;
    this.burnSuccessTitle = burnSuccessTitle;
    this.cardsContainer = cardsContainer;
    this.cardsCounterContainer = cardsCounterContainer;
    this.cardsCounterCounterPart = cardsCounterCounterPartTv;
    this.cardsCounterLeftPart = cardsCounterLeftPartTv;
    this.cardsCounterRightPart = cardsCounterRightPartTv;
    this.cardsCounterTv = cardsCounterTv;
    this.contentBottomBarrier = contentBottomBarrier;
    this.contentContainer = contentContainer;
    this.dialogTitleTv = dialogTitleTv;
    this.helpBtn = helpBtn;
    this.helpContainer = helpContainer;
    this.helpIv1 = helpIv1;
    this.helpIv2 = helpIv2;
    this.helpIv3 = helpIv3;
    this.helpOkBtn = helpOkBtn;
    this.helpTitle = helpTitle;
    this.helpTv1 = helpTv1;
    this.helpTv2 = helpTv2;
    this.helpTv3 = helpTv3;
    this.progressBar = progressBar;
    this.rootFrame = rootFrame;
    this.screenChangeModeIv = screenChangeModeIv;
    this.screenChangeOverlay = screenChangeOverlay;
    this.stampImageView = stampImageView;
    this.stampOverlayText = stampOverlayText;
    this.stampPlaceContainer = stampPlaceContainer;
    this.stampSpacing = stampSpacing;
    this.stampView = stampView;
    this.stampsContainer = stampsContainer;
    this.stampsContentView = stampsContentView;
    this.stampsLine1 = stampsLine1;
    this.stampsLine2 = stampsLine2;
    this.switchModeButtonIv = switchModeButtonIv;
    this.switchModeContainer = switchModeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and then adds the view by hand, so a given parent supplies
   * layout params either way. attachToParent true needs a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static PhysicalStampAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_physical_stamp_award, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind throws on a missing view, the inflated tree is
      // already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one made by inflate. The root must be a
   * FrameLayout, since it is cast to one both for rootFrame and for the constructor.
   */
  @NonNull
  public static PhysicalStampAwardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id still set. The
    // 38 child lookups run in the order written, so if both helpIv2 and stampView were absent, the
    // break at helpIv2 fires first and only its name is reported.
    missingId: {
      id = R.id.bottomSpacer;
      // findChildViewById searches the descendants of rootView. A view found under the id but of
      // another class fails the cast with ClassCastException, not with the missing-view exception
      // below.
      Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.burnSuccessBodyTv;
      CustomFontTextView burnSuccessBody = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (burnSuccessBody == null) {
        break missingId;
      }

      id = R.id.burnSuccessFAB;
      FloatingActionButton burnSuccessFAB = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (burnSuccessFAB == null) {
        break missingId;
      }

      id = R.id.burnSuccessLayout;
      FrameLayout burnSuccessLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (burnSuccessLayout == null) {
        break missingId;
      }

      id = R.id.burnSuccessTitleTv;
      CustomFontTextView burnSuccessTitle = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (burnSuccessTitle == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      LinearLayout cardsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.cardsCounterContainer;
      MaterialCardView cardsCounterContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardsCounterContainer == null) {
        break missingId;
      }

      id = R.id.cardsCounterCounterPartTv;
      TickerView cardsCounterCounterPartTv = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (cardsCounterCounterPartTv == null) {
        break missingId;
      }

      id = R.id.cardsCounterLeftPartTv;
      DefaultFontTextView cardsCounterLeftPartTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardsCounterLeftPartTv == null) {
        break missingId;
      }

      id = R.id.cardsCounterRightPartTv;
      DefaultFontTextView cardsCounterRightPartTv = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardsCounterRightPartTv == null) {
        break missingId;
      }

      id = R.id.cardsCounterTv;
      TickerView cardsCounterTv = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (cardsCounterTv == null) {
        break missingId;
      }

      id = R.id.contentBottomBarrier;
      Barrier contentBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      CustomFontTextView dialogTitleTv = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      ImageView helpBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.helpContainer;
      LinearLayout helpContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.helpIv1;
      ImageView helpIv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIv1 == null) {
        break missingId;
      }

      id = R.id.helpIv2;
      ImageView helpIv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIv2 == null) {
        break missingId;
      }

      id = R.id.helpIv3;
      ImageView helpIv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIv3 == null) {
        break missingId;
      }

      id = R.id.helpOkBtn;
      PepperButton helpOkBtn = (PepperButton) ViewBindings.findChildViewById(rootView, id);
      if (helpOkBtn == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      CustomFontTextView helpTitle = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.helpTv1;
      DefaultFontTextView helpTv1 = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTv1 == null) {
        break missingId;
      }

      id = R.id.helpTv2;
      DefaultFontTextView helpTv2 = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTv2 == null) {
        break missingId;
      }

      id = R.id.helpTv3;
      DefaultFontTextView helpTv3 = (DefaultFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpTv3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not a lookup, so id still holds R.id.progressBar here. Nothing between this line and the
      // next assignment of id can break, so the reported id stays accurate.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.screenChangeModeIv;
      ImageView screenChangeModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenChangeModeIv == null) {
        break missingId;
      }

      id = R.id.screenChangeOverlay;
      FrameLayout screenChangeOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenChangeOverlay == null) {
        break missingId;
      }

      id = R.id.stampImageView;
      ImageView stampImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stampImageView == null) {
        break missingId;
      }

      id = R.id.stampOverlayText;
      CustomFontTextView stampOverlayText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (stampOverlayText == null) {
        break missingId;
      }

      id = R.id.stampPlaceContainer;
      FrameLayout stampPlaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stampPlaceContainer == null) {
        break missingId;
      }

      id = R.id.stampSpacing;
      Space stampSpacing = (Space) ViewBindings.findChildViewById(rootView, id);
      if (stampSpacing == null) {
        break missingId;
      }

      id = R.id.stampView;
      StampDetectorView stampView = (StampDetectorView) ViewBindings.findChildViewById(rootView, id);
      if (stampView == null) {
        break missingId;
      }

      id = R.id.stampsContainer;
      LinearLayout stampsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stampsContainer == null) {
        break missingId;
      }

      id = R.id.stampsContentView;
      LinearLayout stampsContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stampsContentView == null) {
        break missingId;
      }

      id = R.id.stampsLine1;
      FlexboxLayout stampsLine1 = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (stampsLine1 == null) {
        break missingId;
      }

      id = R.id.stampsLine2;
      FlexboxLayout stampsLine2 = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (stampsLine2 == null) {
        break missingId;
      }

      id = R.id.switchModeButtonIv;
      ShapeableImageView switchModeButtonIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchModeButtonIv == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 38 required children were found and cast
      // to their declared classes.
      id = R.id.switchModeContainer;
      FrameLayout switchModeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchModeContainer == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as rootFrame, so both fields hold one
      // object. Any edit to this argument list must match the constructor parameter by parameter.
      return new PhysicalStampAwardBinding((FrameLayout) rootView, bottomSpacer, burnSuccessBody,
          burnSuccessFAB, burnSuccessLayout, burnSuccessTitle, cardsContainer,
          cardsCounterContainer, cardsCounterCounterPartTv, cardsCounterLeftPartTv,
          cardsCounterRightPartTv, cardsCounterTv, contentBottomBarrier, contentContainer,
          dialogTitleTv, helpBtn, helpContainer, helpIv1, helpIv2, helpIv3, helpOkBtn, helpTitle,
          helpTv1, helpTv2, helpTv3, progressBar, rootFrame, screenChangeModeIv,
          screenChangeOverlay, stampImageView, stampOverlayText, stampPlaceContainer, stampSpacing,
          stampView, stampsContainer, stampsContentView, stampsLine1, stampsLine2,
          switchModeButtonIv, switchModeContainer);
    }
    // getResourceName turns the int id into the package:type/entry name, so the message reads like
    // "Missing required view with ID: package:id/helpIv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
