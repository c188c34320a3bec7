/*
 * Sign-in button built as a card holding three children: a hidden square, the logo image and a
 * centred label. setCardBackgroundColor chooses between two looks from the requested color. One is
 * a white card with black text and a stroke. The other is a card filled with a fixed blue
 * constant, with white text and the square shown. updateBackgroundShape matches the square's top
 * corners to the card radius and runs again after every color, radius or shape change.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.theporter.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.optional.ViewUtilsKt;

import kotlin.Unit;

/**
 * Google sign-in button card:
 * - Minimum height: 48dp
 * - Elevation: 2dp, max 4dp
 * - Logo: 18dp with 16dp side margins
 * - Label: centered text with 8dp margins
 * The card is white with a 1dp stroke, or Google blue for dark colors that contrast with it.
 */
public final class PepperGoogleSignInButton extends MaterialCardView {
    public static final Companion Companion = new Companion(null);

    /**
     * Added first, so it draws beneath the logo and label. It is shown only in the blue look.
     */
    public final View backgroundView;
    public final TextView labelView;
    public final ImageView logoView;

    public PepperGoogleSignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PepperGoogleSignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        setMinimumHeight((int) ViewUtilsKt.dpToPx(48f, getResources()));
        setCardElevation(ViewUtilsKt.dpToPx(2f, getResources()));
        setMaxCardElevation(ViewUtilsKt.dpToPx(4f, getResources()));

        backgroundView = new View(context);
        // A plain color background. The first updateBackgroundShape call sees it is not a
        // MaterialShapeDrawable and replaces it.
        backgroundView.setBackgroundColor(0);
        ViewUtilsKt.setVisible(backgroundView, false);

        final int backgroundWidth = (int) ViewUtilsKt.dpToPx(48f, getResources());
        final int backgroundHeight = (int) ViewUtilsKt.dpToPx(48f, getResources());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight);
        final int top = (int) ViewUtilsKt.dpToPx(2f, getResources());
        // A 2dp inset on every side, so the 48dp square sits just inside the card edge.
        params.setMargins(top, top, top, top);
        Unit unit2 = Unit.INSTANCE;
        addView(backgroundView, params);

        logoView = new ShapeableImageView(context);
        logoView.setImageResource(R.drawable.ic_google_logo);

        final int logoWidth = (int) ViewUtilsKt.dpToPx(18f, getResources());
        int logoSize = (int) ViewUtilsKt.dpToPx(18f, getResources());
        FrameLayout.LayoutParams icp = new FrameLayout.LayoutParams(logoWidth, logoSize);

        icp.setMargins(
                (int) ViewUtilsKt.dpToPx(16f, getResources()),
                0,
                (int) ViewUtilsKt.dpToPx(16f, getResources()),
                0
        );
        // Only vertical gravity is given, so the logo stays at the start edge, inset by its 16dp
        // margin.
        icp.gravity = Gravity.CENTER_VERTICAL;
        addView(logoView, icp);

        labelView = new PepperTextView(context);
        // The layout editor preview gets a literal label, while running apps resolve the string
        // resource.
        if (!isInEditMode()) {
            labelView.setText(R.string.common_signin_button_text_long);
        } else {
            labelView.setText("Sign In with Google");
        }

        // default text color for label
        labelView.setTextColor(Color.BLACK);

        // -2 is WRAP_CONTENT for both width and height, so the label sizes to its text and the
        // gravity centres it in the card.
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(-2, -2);
        final int margin = (int) ViewUtilsKt.dpToPx(8f, getResources());
        clp.setMargins(margin, margin, margin, margin);
        clp.gravity = Gravity.CENTER;
        addView(labelView, clp);

        // The square gets its shaped background here, although it stays hidden until a dark color
        // selects the blue look.
        updateBackgroundShape();
    }

    @Override
    public void setCardBackgroundColor(int color) {

        boolean isLight;
        boolean contrastsWithBlue;
        double colorLum = ColorUtils.calculateLuminance(color);
        // Luminance runs from 0 to 1. White at 1.0 is above 0.4, so it always gets the white look.
        if (colorLum > 0.4) {
            isLight = true;
        } else {
            isLight = false;
        }
        // The contrast ratio runs from 1 for identical colors up to 21. Passing the blue constant
        // itself gives 1, which is not above 1.5, so that color also falls into the white look.
        double colorContrast = ColorUtils.calculateContrast(color, -12417548);
        if (colorContrast > 1.5d) {
            contrastsWithBlue = true;
        } else {
            contrastsWithBlue = false;
        }
        // Only a dark color that also differs enough from the blue gets the blue look. Every other
        // color ends up as a white card.
        if (isLight || !contrastsWithBlue) {
            // default white background
            super.setCardBackgroundColor(Color.WHITE);
            ((PepperTextView) labelView).setTextColor(Color.BLACK);

            setStrokeWidth((int) ViewUtilsKt.dpToPx(1f, getResources()));

            ViewUtilsKt.setVisible(backgroundView, false);
        } else {
            // dark color: Google blue background
            super.setCardBackgroundColor(-12417548);
            ((PepperTextView) labelView).setTextColor(Color.WHITE);

            // A 0dp width removes the stroke that the white look adds.
            setStrokeWidth((int) ViewUtilsKt.dpToPx(0f, getResources()));
            ViewUtilsKt.setVisible(backgroundView, true);
        }
        // Re-applied so the square's corners still match the current radius once it becomes
        // visible.
        updateBackgroundShape();
    }

    @Override
    public void setCardBackgroundColor(ColorStateList cardBackgroundColor) {
        // Only the list's default color is used, so per-state colors are dropped. A null list
        // falls back to white, which selects the white look.
        setCardBackgroundColor(cardBackgroundColor != null ? cardBackgroundColor.getDefaultColor() : Color.WHITE);
    }

    @Override
    public void setRadius(float radius) {
        super.setRadius(radius);
        updateBackgroundShape();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        Intrinsics.checkNotNullParameter(shapeAppearanceModel, "shapeAppearanceModel");
        super.setShapeAppearanceModel(shapeAppearanceModel);
        updateBackgroundShape();
    }

    // Rounds the top corners of the logo background to the card radius
    public final void updateBackgroundShape() {
        // The card radius shapes only the top corners, and the bottom corners stay square. For
        // example, a radius of 12px gives 12px top corners and 0px bottom corners.
        float horizontalRadius = getRadius();
        Drawable currentDrawable = backgroundView.getBackground();
        if (!(currentDrawable instanceof MaterialShapeDrawable)) {
            currentDrawable = null;
        }
        MaterialShapeDrawable currentShapedDrawable = (MaterialShapeDrawable) currentDrawable;
        // The first call creates a white-filled shape. Later calls reuse the existing drawable and
        // replace only its shape model, so its fill is kept.
        if (currentShapedDrawable == null) {
            currentShapedDrawable = new MaterialShapeDrawable();
            currentShapedDrawable.setFillColor(ViewUtilsKt.colorStateListOf(Color.WHITE));
        }
        ShapeAppearanceModel shapeAppearanceModelBuild = currentShapedDrawable.getShapeAppearanceModel()
                .toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, horizontalRadius)
                .setTopRightCorner(CornerFamily.ROUNDED, horizontalRadius)
                .setBottomRightCornerSize(0f)
                .setBottomLeftCornerSize(0f)
                .build();
        // Throws NullPointerException if the builder returned null.
        Intrinsics.checkNotNullExpressionValue(shapeAppearanceModelBuild, "currentDrawable\n        …(0f)\n            .build()");
        currentShapedDrawable.setShapeAppearanceModel(shapeAppearanceModelBuild);

        backgroundView.setBackground(currentShapedDrawable);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
