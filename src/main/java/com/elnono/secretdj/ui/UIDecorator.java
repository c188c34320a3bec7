/*
 * Applies colours, text sizes and corner radii from a UiSettings object to buttons, text views, a
 * collapsing toolbar and a rounded container. Each public decorate method builds state-dependent
 * drawables and colour lists through the private helpers: createButton stacks three flat-colour
 * backgrounds keyed by view state, createText pairs an enabled and a disabled text colour, and
 * setTextSize reads a dimension resource.
 */
package com.elnono.secretdj.ui;

import android.animation.ArgbEvaluator;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.theporter.app.R;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.ui.custom_views.RoundedFrameLayout;

public class UIDecorator {

    /**
     * Set once in the constructor, so a decorator only ever applies the settings it was built
     * with.
     */
    private final UiSettings uiSettings;

    public UIDecorator(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * A StateListDrawable uses the first entry whose states all match, so order matters. Disabled
     * is checked first, so a disabled view shows accentColour even while pressed. Pressed comes
     * before enabled because an enabled, pressed button also matches the enabled entry and would
     * otherwise never show pressedColour.
     */
    private Drawable createButton(final int colour, final int accentColour, final int pressedColour) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, createButtonBackgroundDrawable(accentColour));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createButtonBackgroundDrawable(pressedColour));
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, createButtonBackgroundDrawable(colour));

        return stateListDrawable;
    }

    /**
     * getDimension already returns device-scaled pixels, so the size is applied in raw pixel
     * units; passing it as the default sp unit would scale it twice.
     */
    private void setTextSize(TextView textView, @DimenRes int textSizeResource) {
        final Resources resources = textView.getResources();
        final float textSizePixels = resources.getDimension(textSizeResource);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels);
    }

    public void decorateCollapsingToolbar(final CollapsingToolbarLayout collapsingToolbarLayout, final ImageView backBtn, final AppBarLayout appBarLayout) {
        collapsingToolbarLayout.setCollapsedTitleTextColor(getUiSettings().getAnchorTextColor());
        collapsingToolbarLayout.setExpandedTitleColor(getUiSettings().getAnchorBackgroundColour());

        // The tint listener needs both views; with either one null, only the title colours are
        // set.
        if (backBtn != null && appBarLayout != null) {
            final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    double maxScroll = appBarLayout.getTotalScrollRange();
                    double currentScroll = Math.abs(i);

                    // The fraction runs from 1 when fully expanded (offset 0) to 0 when fully
                    // collapsed; for example, a range of 300 and an offset of -150 gives 0.5. A
                    // range of 0 would divide by zero, so it counts as expanded.
                    float fraction = maxScroll == 0 ? 1f : (float) ((maxScroll - currentScroll) / maxScroll);

                    // ArgbEvaluator returns the start colour at 0 and the end colour at 1, so the
                    // arrow is tinted with the anchor text colour when collapsed and the anchor
                    // background colour when expanded, blending in between.
                    int evaluate = (int) argbEvaluator.evaluate(fraction, getUiSettings().getAnchorTextColor(), getUiSettings().getAnchorBackgroundColour());

                    backBtn.setColorFilter(evaluate);
                }
            });
        }
    }

    public void decoratePrimaryCta(Button button) {
        button.setBackground(createButton(
                uiSettings.getPrimaryActionBackgroundColour(),
                uiSettings.getPrimaryActionBackgroundColourDisabled(),
                uiSettings.getPrimaryActionBackgroundColourPressed()));
        button.setTextColor(createText(uiSettings.getPrimaryActionTextColour(), uiSettings.getPrimaryActionTextColourDisabled()));
        button.setAllCaps(false);
        setTextSize(button, R.dimen.text);
    }

    public void decorateSecondaryCta(Button button) {
        button.setBackground(createButton(
                uiSettings.getSecondaryActionBackgroundColour(),
                uiSettings.getSecondaryActionBackgroundColourDisabled(),
                uiSettings.getSecondaryActionBackgroundColourPressed()));
        button.setTextColor(createText(uiSettings.getAnchorTextColor(), uiSettings.getPrimaryActionTextColourDisabled()));
        button.setAllCaps(false);
        setTextSize(button, R.dimen.text);
    }

    /**
     * Uses the primary call-to-action colours and backgrounds, but leaves text size and caps
     * unchanged.
     */
    public void decorateTextWithBackground(TextView textView) {
        textView.setTextColor(createText(uiSettings.getPrimaryActionTextColour(), uiSettings.getPrimaryActionTextColourDisabled()));
        textView.setBackground(createButton(
                uiSettings.getPrimaryActionBackgroundColour(),
                uiSettings.getPrimaryActionBackgroundColourDisabled(),
                uiSettings.getPrimaryActionBackgroundColourPressed()));
    }

    public void decorateTitle(final TextView textView) {
        textView.setTextColor(uiSettings.getAnchorTextColor());
        textView.setLinkTextColor(uiSettings.getAnchorTextColorLight());
        setTextSize(textView, R.dimen.header_text);
    }

    /**
     * Fills a plain rectangle in a single colour with no stroke or corners, setting the paint
     * colour on every draw.
     */
    private Drawable createButtonBackgroundDrawable(final int color) {
        return new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setColor(color);
                canvas.drawRect(0, 0, canvas.getWidth() - 1, canvas.getHeight() - 1, paint);
            }
        });
    }

    /**
     * The colors array is read in step with states, and the first matching state wins. This gives
     * accentColour to disabled views and colour to enabled ones.
     */
    private ColorStateList createText(int colour, int accentColour) {
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled}, // enabled
        };

        final int[] colors = new int[]{
                accentColour,
                colour
        };

        return new ColorStateList(states, colors);
    }

    public void decorateText(TextView textView) {
        textView.setTextColor(createText(uiSettings.getPrimaryActionTextColour(), uiSettings.getPrimaryActionTextColourDisabled()));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCorners(final RoundedFrameLayout container) {
        // With round corners off, the radius is 0 instead of the resource value.
        final float defaultCornerRadius = uiSettings.isRoundCorners() ? container.getContext().getResources().getDimension(R.dimen.default_corner_radius) : 0.0F;
        container.setCornerRadius(defaultCornerRadius);
    }
}
