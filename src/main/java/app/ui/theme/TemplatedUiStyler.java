/*
 * Applies the template colors and corner settings from a TemplatedUiSettings to Android and
 * Material views, with one method per kind of widget. Most apply methods return at once on a null
 * view and otherwise read the current settings fields, so a view styled before setUiProperties
 * keeps its old look until it is styled again. Corner radii go through getCornerRadiusPx: zero
 * when rounded corners are off, otherwise the template radius converted from dp, otherwise the
 * default radius dimension. The later style and decorate methods forward to the apply methods
 * under the names the screens use.
 */
package app.ui.theme;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.AppResources;
import app.core.optional.LazyHolder;
import app.core.optional.ViewUtilsKt;
import app.databinding.BasketViewBinding;
import app.util2.ColorUtils;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PaymentMethodCardView;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView;
import com.elnono.tenants.tenantname.ui.customViews.v4.SimpleLocationView;
import com.elnono.tenants.tenantname.ui.customViews.v4.StaticItemView;
import com.rd.PageIndicatorView;
import com.robinhood.ticker.TickerView;
import com.theporter.app.R;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Applies template-driven styling to views.
 */
public class TemplatedUiStyler {

    /**
     * Holds computeCornerRadius over the resources and is read through get(). It is used when
     * rounding is on but the template gives no radius, and by applyImageCorners for card images.
     */
    public final LazyHolder<Integer> cachedCornerRadius;
    public final TemplatedUiSettings settings;

    /**
     * Used by getSettingsCornerRadius to convert the template radius from dp.
     */
    public final AppResources dimensionProvider;

    public TemplatedUiStyler(TemplatedUiSettings settings, AppResources dimensionProvider) {
        this.settings = settings;
        // The lambda captures the constructor parameter, so it does not depend on the field
        // assigned on the next line.
        this.cachedCornerRadius = new LazyHolder<>(() -> computeCornerRadius(dimensionProvider));
        this.dimensionProvider = dimensionProvider;
    }

    /**
     * Restores full view opacity before filling with the outline color, body text at alpha 35 of
     * 255. The view stays faint through its color's alpha rather than the view's alpha.
     */
    public void applyPlainBackground(@Nullable View view) {
        if (view == null) return;

        view.setAlpha(1);
        view.setBackgroundColor(getOutlineColor());
    }

    public void styleHugeIconText(@Nullable IconTextView view) {
        if (view == null) return;
        view.setTextColor(settings.getBodyTextColor());
        // Sets the size in pixels from the text_huge dimension through applyTextSizeRes.
        applyTextSizeRes(view, R.dimen.text_huge);
    }

    public void applyImageStyle(@Nullable ImageView view) {
        if (view == null) return;

        // A ripple over rounded shapes that are primary action colored when enabled and divider
        // colored when disabled, with getCornerRadiusPx corners; the image is tinted with the
        // primary action text color.
        view.setBackground(createRippleDrawable(settings.getPrimaryActionBackgroundColor(), settings.getDividerColor(), settings.getPrimaryActionRippleColor()));
        view.setImageTintList(ColorStateList.valueOf(settings.getPrimaryActionTextColor()));
    }

    public void applyButtonStyle(@Nullable MaterialButton view) {
        if (view == null) return;

        // The enabled set comes first and the empty set last as the catch-all. ColorStateList
        // takes the first matching set, and the empty set matches every state, so swapping them
        // would always show the divider color.
        view.setBackgroundTintList(
                new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                        new int[]{settings.getPrimaryActionBackgroundColor(), settings.getDividerColor()}
                )
        );
        view.setTextColor(
                createTextColorList(settings.getPrimaryActionTextColor(), settings.getDisabledColor())
        );
        // Zero when the template turns rounded corners off, giving square buttons.
        view.setCornerRadius(getCornerRadiusPx());
        view.setAllCaps(false);
        applyTextSizeRes(view, R.dimen.text);
    }

    public void applyFabStyle(@Nullable FloatingActionButton view) {
        if (view == null) return;

        view.setBackgroundTintList(
                new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                        new int[]{settings.getPrimaryActionBackgroundColor(), androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getPrimaryActionBackgroundColor(), 100)}
                )
        );

        view.setColorFilter(settings.getPrimaryActionTextColor());
    }

    public void applySecondaryButtonStyle(@Nullable MaterialButton view) {
        if (view == null) return;

        view.setBackgroundTintList(
                new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                        new int[]{settings.getMixedColor(), settings.getStrokeColor()}
                )
        );
        view.setAllCaps(false);
        view.setTextColor(createTextColorList(settings.getBodyTextColor(), settings.getDisabledColor()));
        view.setCornerRadius(getCornerRadiusPx());
        applyTextSizeRes(view, R.dimen.text);

    }

    public void applyStatusBarStyle(@Nullable Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();

        // Windows with a translucent status bar are left unchanged.
        if (isTranslucentStatusBar(activity)) return;
        // This flag must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(settings.getBackgroundColor());
        int systemBarsAppearance = window.getDecorView().getSystemUiVisibility();
        // Backgrounds with luminance above 0.5 get dark status bar icons through the
        // light-status-bar flag; otherwise that flag is cleared. Other visibility bits are kept
        // either way, so white (luminance 1.0) sets the flag and black (0) clears it.
        if (androidx.core.graphics.ColorUtils.calculateLuminance(settings.getBackgroundColor()) > 0.5) {
            systemBarsAppearance |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemBarsAppearance);
        } else {
            systemBarsAppearance &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemBarsAppearance);
        }
    }

    public void applyIconTint(@Nullable ImageView view) {
        if (view == null) return;

        view.setImageTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                new int[]{
                        settings.getTintColor(),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 100)
                }));
    }

    public void applyTextStyle(@Nullable TextView view) {
        if (view == null) return;

        // Must run first: it sets body text and tint links, then the next line replaces the text
        // color with the tint, so text and links both end up in the tint color.
        applyTextColors(view);
        view.setTextColor(settings.getTintColor());
    }

    public void applyTitleStyle(@Nullable TextView view) {
        if (view == null) return;

        view.setTextColor(settings.getTitleTextColor());
        // Links inside titles use the muted title color, not the tint.
        view.setLinkTextColor(settings.getMutedTitleTextColor());
    }

    public void applyToolbarStyle(@Nullable Toolbar toolbar) {
        if (toolbar == null) return;

        Drawable navigationIcon = androidx.core.content.ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_arrow_back_white);
        // SRC_ATOP keeps the arrow's shape and paints it in the template tint.
        navigationIcon.setColorFilter(settings.getTintColor(), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitleTextColor(settings.getBodyTextColor());
        toolbar.setBackgroundColor(settings.getBackgroundColor());

        // A custom child with id title takes the title colors; the toolbar's own title uses the
        // body text color set above.
        TextView titleView = toolbar.findViewById(R.id.title);
        if(titleView != null){
            applyTitleStyle(titleView);
        }
        
        ViewCompat.setElevation(toolbar, toolbar.getResources().getDimension(R.dimen.default_elevation));

    }

    /**
     * The binding is not null-checked. The basket bar takes the primary action background with
     * template corners, and its icon, count, button and total all use the primary action text
     * color so they stay readable on it.
     */
    public void applyCardItemStyle(BasketViewBinding itemBasketBinding) {
        // item basket
        itemBasketBinding.getRoot().setCardBackgroundColor(getSettings().getPrimaryActionBackgroundColor());
        applyCornerRadius(itemBasketBinding.getRoot());

        itemBasketBinding.basketIcon.setImageTintList(ColorStateList.valueOf(getSettings().getPrimaryActionTextColor()));
        itemBasketBinding.itemCount.setTextColor(getSettings().getPrimaryActionTextColor());
        itemBasketBinding.viewBasketButton.setTextColor(getSettings().getPrimaryActionTextColor());
        itemBasketBinding.totalValue.setTextColor(getSettings().getPrimaryActionTextColor());
    }

    public int getCornerRadiusPx() {
        // Three cases. With rounding off the result is 0, even if the template gives a radius of
        // 12. With rounding on and a template radius, that radius is converted to pixels. With
        // rounding on and no template radius, the default dimension is used.
        return settings.isUseRoundedCorners() ? getSettingsCornerRadius() != null ? getSettingsCornerRadius() : cachedCornerRadius.get() : 0;
    }

    public final Integer getSettingsCornerRadius() {
        // Converts the template radius from dp with dpToPx and rounds to the nearest int. It
        // returns null when the template has no radius, which callers replace with the default.
        return settings.getCornerRadius() != null ? Math.round(ViewUtilsKt.dpToPx(settings.getCornerRadius(), dimensionProvider)) : null;
    }

    public int getOverlayColor() {
        // Blends body text with background at ratio 0.85 through ColorUtils.blendColors, unlike
        // TemplatedUiSettings.getOverlayColor, which returns the plain background.
        return ColorUtils.blendColors(settings.getBodyTextColor(), settings.getBackgroundColor(), 0.85f);
    }

    public Drawable tintDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // mutate() comes before wrapping so the tint does not spread to other drawables loaded
            // from the same resource, which share state.
            Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
            androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, settings.getTintColor());
            return wrapDrawable;
        }
        return null;
    }

    public final boolean isTranslucentStatusBar(Activity activity) {
        if (activity == null) return false;

        WindowManager.LayoutParams windowAttrs = activity.getWindow().getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // True only when every bit of the mask is set; the mask here holds a single flag.
        return (windowAttrs.flags & bits) == bits;
    }

    public void applyBackgroundStyle(@Nullable View view) {
        if (view == null) return;
        // Rounded mode squares the top two corners and rounds only the bottom two by
        // getCornerRadiusPx. Otherwise the view gets the flat background color.
        if (settings.isUseRoundedCorners()) {
            MaterialShapeDrawable shapedDrawable = new MaterialShapeDrawable();
            shapedDrawable.setFillColor(ColorStateList.valueOf(getBackgroundColor()));
            shapedDrawable.setShapeAppearanceModel(
                    shapedDrawable.getShapeAppearanceModel().toBuilder().setTopLeftCornerSize(0).setTopRightCornerSize(0)
                            .setBottomRightCorner(CornerFamily.ROUNDED, getCornerRadiusPx())
                            .setBottomLeftCorner(CornerFamily.ROUNDED, getCornerRadiusPx()).build());
            view.setBackground(shapedDrawable);
        } else {
            view.setBackgroundColor(getBackgroundColor());
        }

    }

    public void applyImageCorners(@Nullable ShapeableImageView imageView, boolean isCard) {
        if (imageView == null) return;
        // Card images with rounding on use the default dimension radius even when the template
        // sets its own. All other cases use getCornerRadiusPx, which is 0 when rounding is off.
        if (settings.isUseRoundedCorners() && isCard)
            imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().withCornerSize(cachedCornerRadius.get()));
        else
            imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().withCornerSize(getCornerRadiusPx()));
    }

    public final Drawable createRippleDrawable(int backgroundColor, int disabledBackgroundColor, int rippleColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        Drawable disabledShape = createRoundedDrawable(disabledBackgroundColor, getCornerRadiusPx());
        // The negated attribute matches whenever the view is not enabled. It is exclusive with the
        // enabled set added next, so each state picks exactly one shape.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledShape);

        Drawable normalShape = createRoundedDrawable(backgroundColor, getCornerRadiusPx());
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalShape);

        ColorStateList pressedColor = ColorStateList.valueOf(rippleColor);
        // With no mask layer, the ripple is clipped to the state list content, so presses follow
        // the rounded corners.
        return new RippleDrawable(pressedColor, stateListDrawable, null);
    }

    public final Drawable createRoundedDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Eight values, an x and a y radius for each of the four corners; all equal values give
        // uniform rounding.
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return drawable;
    }

    public void applyCardStyle(@Nullable MaterialCardView card) {
        if (card == null) return;
        int cornerRadiusPx = getCornerRadiusPx();
        // A zero radius squares every corner. Otherwise the builder starts from the shape
        // setRadius just made and squares the top corners, so only the bottom corners stay
        // rounded.
        if (cornerRadiusPx == 0) {
            card.setRadius(0f);
            card.setShapeAppearanceModel(
                    card.getShapeAppearanceModel().withCornerSize(0f));
        } else {
            card.setRadius(cornerRadiusPx);
            card.setShapeAppearanceModel(
                    card.getShapeAppearanceModel().toBuilder().setTopLeftCornerSize(0).setTopRightCornerSize(0)
                            .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadiusPx)
                            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadiusPx).build());
        }
    }

    public void applyImageShape(@Nullable ShapeableImageView imageView) {
        if (imageView == null) return;
        // Uses the same bottom-only rounding as applyCardStyle; with rounding off every corner is
        // square.
        if (settings.isUseRoundedCorners())
            imageView.setShapeAppearanceModel(
                    imageView.getShapeAppearanceModel().toBuilder().setTopLeftCornerSize(0).setTopRightCornerSize(0)
                            .setBottomRightCorner(CornerFamily.ROUNDED, getCornerRadiusPx())
                            .setBottomLeftCorner(CornerFamily.ROUNDED, getCornerRadiusPx()).build());
        else
            imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().withCornerSize(0.0f));
    }

    public void applyCompoundButtonStyle(@Nullable CompoundButton compoundButton) {
        if (compoundButton == null) return;

        // Text is body colored when enabled and body at alpha 100 of 255 when disabled. The check
        // mark uses the tint when enabled and the same faded body color when disabled.
        compoundButton.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                new int[]{
                        settings.getBodyTextColor(),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 100)
                }));
        compoundButton.setButtonTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                new int[]{
                        settings.getTintColor(),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 100)
                }));
    }

    public void applyEditTextStyle(@Nullable EditText text) {
        if (text == null) return;
        // Checks the grandparent because TextInputLayout holds its EditText inside an inner
        // container. Fields inside such a layout get their underline tint from
        // applyInputLayoutStyle instead.
        boolean isInInputLayout = text.getParent() instanceof ViewGroup && ((ViewGroup) text.getParent()).getParent() instanceof TextInputLayout;
        if (!isInInputLayout) {
            // The underline is body colored while focused and muted otherwise; the focused set
            // must come first to win over the catch-all.
            ViewCompat.setBackgroundTintList(text, new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_focused}, new int[0]},
                    new int[]{
                            getSettings().getBodyTextColor(),
                            getSettings().getMutedTextColor()
                    }));
        }
        text.setHintTextColor(settings.getMutedTextColor());
        text.setTextColor(settings.getBodyTextColor());
        // The selection highlight is body text at alpha 178 of 255, about 70%.
        text.setHighlightColor(androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 178));
    }

    public void applyTextColors(@Nullable TextView view) {
        if (view == null) return;

        view.setTextColor(settings.getBodyTextColor());
        view.setLinkTextColor(settings.getTintColor());
    }

    public void applySwitchStyle(@Nullable SwitchCompat view) {
        if (view == null) return;
        // Sets text and button tints first; the thumb and track lists below then color the switch
        // parts themselves.
        applyCompoundButtonStyle(view);

        // The thumb is tint colored when checked and body at alpha 100 otherwise. The track is
        // tint at alpha 100 when checked and body at alpha 50 otherwise.
        ColorStateList thumbTintColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{
                        settings.getTintColor(),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 100)
                });

        ColorStateList trackTintColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getTintColor(), 100),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 50)
                });
        view.setThumbTintList(thumbTintColor);
        view.setTrackTintList(trackTintColor);
        // SRC_ATOP replaces the drawables' own colors with these tints while keeping their shapes.
        view.setThumbTintMode(PorterDuff.Mode.SRC_ATOP);
        view.setTrackTintMode(PorterDuff.Mode.SRC_ATOP);
    }

    public void applyRefreshStyle(@Nullable SwipeRefreshLayout view) {
        if (view == null) return;

        // The spinner disc uses contrastColor so it stands out on very dark backgrounds; the arrow
        // cycles between the tint and primary action colors.
        view.setProgressBackgroundColorSchemeColor(settings.getContrastColor());
        view.setColorSchemeColors(settings.getTintColor(), settings.getPrimaryActionBackgroundColor());
    }

    public void applyAltFabStyle(@Nullable FloatingActionButton filterViewsButton) {
        if (filterViewsButton == null) return;

        // Reverses the main FAB: the body text color fills the button and the icon takes the
        // background color.
        filterViewsButton.setBackgroundTintList(
                new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                        new int[]{settings.getBodyTextColor(), androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBodyTextColor(), 100)}
                )
        );
        filterViewsButton.setColorFilter(settings.getBackgroundColor());
    }

    public void applyInputLayoutStyle(@Nullable TextInputLayout view) {
        if (view == null) return;
        EditText es = view.getEditText();
        if (es != null) {
            // Gives a faint underline inside the layout: body at alpha 30 when focused and 20
            // otherwise.
            ViewCompat.setBackgroundTintList(es, new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_focused}, new int[0]},
                    new int[]{
                            androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 30),
                            androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 20)
                    }));
        }

        // Outline boxes round all four corners. Filled boxes round only the top two, leaving the
        // bottom edge square on the underline.
        if (view.getBoxBackgroundMode() == TextInputLayout.BOX_BACKGROUND_OUTLINE) {
            view.setBoxCornerRadii(getCornerRadiusPx(), getCornerRadiusPx(), getCornerRadiusPx(), getCornerRadiusPx());
            view.setBoxStrokeColorStateList(
                    new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[0]},
                            new int[]{androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 160),
                                    androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 35)}));
        } else {
            view.setBoxCornerRadii(getCornerRadiusPx(), getCornerRadiusPx(), 0, 0);
            view.setBoxStrokeColorStateList(
                    new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[0]},
                            new int[]{androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 160),
                                    androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 40)}));
        }

        // States are tried in order: enabled and focused at alpha 160, enabled only at 90, then
        // any other state, meaning disabled, at 40. The most specific set must come first or
        // focused fields would match the enabled-only entry.
        ColorStateList colorTextHelper = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                        new int[]{android.R.attr.state_enabled},
                        new int[0]
                },
                new int[]{
                        androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 160),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 90),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 40)
                });

        view.setDefaultHintTextColor(colorTextHelper);
        view.setHelperTextColor(colorTextHelper);
        view.setHintTextColor(colorTextHelper);

        // Same state order as the hint colors, but focused icons get the full body color.
        ColorStateList colorIcon = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                        new int[]{android.R.attr.state_enabled},
                        new int[0]
                },
                new int[]{
                        getSettings().getBodyTextColor(),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 90),
                        androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 40)
                });
        view.setStartIconTintList(colorIcon);
        view.setEndIconTintList(colorIcon);
    }

    public void applyPaymentCardStyle(@Nullable PaymentMethodCardView view) {
        if (view == null) return;

        view.setCardBackgroundColor(settings.getPrimaryActionBackgroundColor());
        view.setTextColor(settings.getPrimaryActionTextColor());
    }

    public void applyCounterStyle(@Nullable PlusMinusCounter view) {
        if (view == null) return;

        view.setCardBackgroundColor(settings.getContrastColor());

        view.setMainColor(settings.getBodyTextColor());
    }

    public void applyLocationStyle(@Nullable SimpleLocationView view) {
        if (view == null) return;
        view.setTextColor(settings.getPrimaryActionTextColor());
        view.setBackgroundColor(settings.getPrimaryActionBackgroundColor());
        applyCornerRadius(view);
    }

    public void applyPageIndicatorStyle(@Nullable PageIndicatorView view) {
        if (view == null) return;

        view.setSelectedColor(settings.getPrimaryActionBackgroundColor());
        view.setUnselectedColor(settings.getDividerColor());
    }

    public void applyStrokedCardStyle(@Nullable androidx.cardview.widget.CardView view, boolean withCornerRadius) {
        if (view == null) return;

        if (withCornerRadius) {
            this.applyCornerRadius(view);
        }
        view.setCardBackgroundColor(settings.getContrastColor());

        // Only MaterialCardView has a stroke, so a plain CardView gets just its radius and
        // background; the stroke width is not changed here.
        if (view instanceof MaterialCardView) {
            MaterialCardView materialCardView = (MaterialCardView) view;
            materialCardView.setStrokeColor(getOutlineColor());
        }

    }

    public void applyAppBarStyle(@Nullable AppBarLayout appbar) {

        if (appbar == null) return;

        appbar.setBackgroundColor(settings.getBackgroundColor());

        // Only a Toolbar at child index 0 is styled; a toolbar placed elsewhere in the app bar is
        // left alone.
        Toolbar toolbar = appbar.getChildCount() > 0 && appbar.getChildAt(0) instanceof Toolbar ? (Toolbar) appbar.getChildAt(0) : null;

        if (toolbar != null) this.applyToolbarStyle(toolbar);

        appbar.setElevation(appbar.getResources().getDimension(R.dimen.default_app_bar_elevation));

    }

    public void applyCardSurfaceStyle(@Nullable MaterialCardView view) {
        if (view == null) return;
        view.setCardBackgroundColor(settings.getContrastColor());
        // The color is set first. applyCardStyle then changes only radius and shape, so the color
        // stays.
        this.applyCardStyle(view);
    }

    public void applyChipStyle(@Nullable Chip view) {
        if(view == null) return;
        applyChipShape(view);

        view.setTextColor(settings.getBodyTextColor());
        view.setChipBackgroundColor(ColorStateList.valueOf(settings.getBackgroundColor()));
        view.setChipStrokeColor(ColorStateList.valueOf(settings.getBodyTextColor()));
    }

    public final void applyChipShape(Chip chip) {
        // Turns off the enlarged touch target so the chip is drawn at its own size.
        chip.setEnsureMinTouchTargetSize(false);
        chip.setTextSize(16);

        chip.setChipStrokeWidth(ViewUtilsKt.dpToPx(1, chip.getResources()));
        // Uses the template radius if set, else 8 dp when rounding is on. With rounding off it
        // uses 2 dp, so chips keep a slight rounding where other views go square.
        chip.setShapeAppearanceModel(
                chip.getShapeAppearanceModel()
                        .withCornerSize(getSettings().isUseRoundedCorners() ?
                                getSettingsCornerRadius() != null ? getSettingsCornerRadius() : ViewUtilsKt.dpToPx(8, chip.getResources())
                                : ViewUtilsKt.dpToPx(2, chip.getResources())));
    }

    public void applyOutlinedChipStyle(@Nullable Chip view) {
        if(view == null) return;

        applyChipShape(view);
        // Reverses applyChipStyle: body colored fill with background colored text. A zero width
        // and a transparent stroke color remove the outline.
        view.setTextColor(settings.getBackgroundColor());
        view.setChipBackgroundColor(ColorStateList.valueOf(settings.getBodyTextColor()));
        view.setChipStrokeWidth(0);
        view.setChipStrokeColor(ColorStateList.valueOf(0x00000000));
    }

    public static Integer computeCornerRadius(AppResources resources) {
        // The cast truncates the pixel dimension, so 7.9 px becomes 7.
        return (int) resources.getDimensionSize(R.dimen.default_corner_radius);
    }

    public void applyStaticItemStyle(@Nullable StaticItemView view) {
        if (view == null) return;

        applyCornerRadius(view);
    }

    public int getBackgroundColor() {
        return settings.getBackgroundColor();
    }

    public int getOutlineColor() {
        // Body text at alpha 35 of 255, about 14%, used for plain backgrounds and card strokes.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(getSettings().getBodyTextColor(), 35);
    }

    public TemplatedUiSettings getSettings() {
        return settings;
    }

    public void applyTintBackground(@Nullable View view) {
        if (view == null) return;

        // Fills with backgroundColorLight, the background passed through withAlpha 0.9; no tint
        // color is involved.
        view.setBackgroundColor(settings.getBackgroundColorLight());
    }

    public void applySurfaceBackground(@Nullable View view) {
        if (view == null) return;

        view.setBackgroundColor(settings.getBackgroundColor());
    }

    public void applyDividerStyle(@Nullable View view) {
        if (view == null) return;

        view.setBackgroundColor(settings.getDividerColor());
    }

    public void applyCornerRadius(@Nullable androidx.cardview.widget.CardView card) {
        if (card == null) return;

        // Changes only the radius; the card's color is left as it was.
        card.setRadius(getCornerRadiusPx());
    }

    public final void applyTextSizeRes(@Nullable TextView view, int textSizeRes) {
        if (view == null) return;
        // Dimension resources are already in pixels, so COMPLEX_UNIT_PX stops the size from being
        // scaled a second time as sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(textSizeRes));
    }

    public final ColorStateList createTextColorList(int primaryActionTextColor, int disabledTextColor) {
        // Disabled is listed first with the negated attribute. The two sets are exclusive, so each
        // state matches exactly one color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                disabledTextColor,
                primaryActionTextColor
        };

        return new ColorStateList(states, colors);
    }

    public void applyProgressStyle(@Nullable ProgressBar view) {
        if (view == null) return;
        // SRC_IN keeps the spinner's shape and alpha and fills it with the tint.
        view.getIndeterminateDrawable().setColorFilter(settings.getTintColor(),
                PorterDuff.Mode.SRC_IN);
    }

    public void applyNumberPickerStyle(@Nullable ExtendedNumberPicker view) {
        if (view == null) return;
        view.setNumberPickerTextColor(settings.getBodyTextColor());
    }

    public void applyTickerStyle(@Nullable TickerView view) {
        if (view == null) return;
        view.setTextColor(settings.getBodyTextColor());
    }

    public void applyDefaultCardStyle(@Nullable androidx.cardview.widget.CardView view) {
        // A null view passes through to applyStrokedCardStyle, which returns on it; a non-null
        // default card always gets the template radius.
        applyStrokedCardStyle(view, true);

    }

    public void applyCtaItemStyle(@Nullable CTAItemView view) {
        if (view == null) return;

        applyCornerRadius(view);
    }

    // The screens name these styles in their own words; each applies the templated style of the
    // same role above.

    public TemplatedUiSettings getTheme() {
        // Returns the live settings object, so later setUiProperties calls are seen through every
        // one of these getters.
        return settings;
    }

    public TemplatedUiSettings theme() {
        return settings;
    }

    public TemplatedUiSettings getColorScheme() {
        return settings;
    }

    public TemplatedUiSettings getColors() {
        return settings;
    }

    public TemplatedUiSettings getColorPalette() {
        return settings;
    }

    public int getPrimaryColor() {
        // The primary color is the primary action background.
        return settings.getPrimaryColor();
    }

    public int getDividerColor() {
        return settings.getDividerColor();
    }

    /**
     * Content areas: the shaped background of applyBackgroundStyle when rounded, else the flat
     * background color.
     */
    public void applyBackground(@Nullable View view, boolean rounded) {
        if (view == null) return;
        // The flat case on a CardView sets the card color, because setBackgroundColor would
        // replace the card's own rounded background drawable.
        if (rounded) applyBackgroundStyle(view);
        else if (view instanceof androidx.cardview.widget.CardView)
            ((androidx.cardview.widget.CardView) view).setCardBackgroundColor(getBackgroundColor());
        else applySurfaceBackground(view);
    }

    public void applyCardStyle(@Nullable View view, boolean rounded) {
        // Unlike the one-argument applyCardStyle, this overload paints the background and leaves
        // the card radius alone.
        applyBackground(view, rounded);
    }

    public void decorateBackground(@Nullable View view, boolean rounded) {
        applyBackground(view, rounded);
    }

    public void styleBackground(@Nullable View view) {
        applySurfaceBackground(view);
    }

    public void styleRootView(@Nullable View view) {
        applySurfaceBackground(view);
    }

    public void decorateRoot(@Nullable View view) {
        applySurfaceBackground(view);
    }

    /**
     * A card sheet keeps its card shape and takes the background color; any other sheet gets the
     * shaped background of applyBackgroundStyle.
     */
    public void applyBottomSheetStyle(@Nullable View view) {
        // Null is no CardView instance, so it reaches applyBackgroundStyle, which returns early.
        if (view instanceof androidx.cardview.widget.CardView)
            ((androidx.cardview.widget.CardView) view).setCardBackgroundColor(getBackgroundColor());
        else
            applyBackgroundStyle(view);
    }

    public void styleDivider(@Nullable View view) {
        applyDividerStyle(view);
    }

    public void decorateDivider(@Nullable View view) {
        applyDividerStyle(view);
    }

    // Body text.

    public void styleText(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void decorateText(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void styleBody(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void applyBodyStyle(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void decorateBodyText(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void styleTextView(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void styleDescription(@Nullable TextView view) {
        applyTextColors(view);
    }

    public void applyTheme(@Nullable TextView view) {
        applyTextColors(view);
    }

    /**
     * Secondary text (subtitles, captions): the muted body text color.
     */
    public void applySecondaryTextStyle(@Nullable TextView view) {
        if (view == null) return;

        view.setTextColor(settings.getMutedTextColor());
        view.setLinkTextColor(settings.getTintColor());
    }

    public void styleSubtitle(@Nullable TextView view) {
        applySecondaryTextStyle(view);
    }

    // Titles.

    public void styleTitle(@Nullable TextView view) {
        applyTitleStyle(view);
    }

    public void decorateTitle(@Nullable TextView view) {
        applyTitleStyle(view);
    }

    public void decorateHeader(@Nullable TextView view) {
        applyTitleStyle(view);
    }

    // Links and text buttons: text in the tint color.

    public void styleLink(@Nullable TextView view) {
        applyTextStyle(view);
    }

    public void decorateLinkText(@Nullable TextView view) {
        applyTextStyle(view);
    }

    public void styleTextButton(@Nullable TextView view) {
        applyTextStyle(view);
    }

    public void decorateTextButton(@Nullable TextView view) {
        applyTextStyle(view);
    }

    // Primary buttons.

    public void styleButton(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void decorateButton(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void stylePrimaryButton(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void decoratePrimaryButton(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void applyPrimaryButtonStyle(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void styleButtonEnabled(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    public void decorateEnabled(@Nullable MaterialButton view) {
        applyButtonStyle(view);
    }

    /**
     * The disabled look whatever the enabled state: divider-colored background and disabled text
     * color, with the template's corners.
     */
    public void styleButtonDisabled(@Nullable MaterialButton view) {
        if (view == null) return;

        view.setBackgroundTintList(ColorStateList.valueOf(settings.getDividerColor()));
        // Sets single colors, not state lists, so re-enabling the button does not restore the
        // primary look; applyButtonStyle is needed for that.
        view.setTextColor(settings.getDisabledColor());
        view.setCornerRadius(getCornerRadiusPx());
        view.setAllCaps(false);
        applyTextSizeRes(view, R.dimen.text);
    }

    public void decorateDisabled(@Nullable MaterialButton view) {
        styleButtonDisabled(view);
    }

    // Secondary buttons.

    public void styleSecondaryButton(@Nullable MaterialButton view) {
        applySecondaryButtonStyle(view);
    }

    public void styleSecondaryButton(@Nullable FloatingActionButton view) {
        // The FAB overload gets the reversed body colored style of applyAltFabStyle, not the mixed
        // color of secondary buttons.
        applyAltFabStyle(view);
    }

    public void decorateSecondaryButton(@Nullable MaterialButton view) {
        applySecondaryButtonStyle(view);
    }

    // Icons and image buttons.

    public void styleIcon(@Nullable ImageView view) {
        applyIconTint(view);
    }

    public void applyIconStyle(@Nullable ImageView view) {
        applyIconTint(view);
    }

    public void applyBadge(@Nullable ImageView view) {
        applyIconTint(view);
    }

    public void styleStepperButton(@Nullable ImageView view) {
        // Unlike styleIcon, this gives the icon a filled primary action background with a ripple
        // and primary action text tint.
        applyImageStyle(view);
    }

    public void decorateContainer(@Nullable ImageView view) {
        // The overload is chosen by static type: an ImageView gets the filled button look, while
        // the MaterialCardView overload gets the contrast card surface.
        applyImageStyle(view);
    }

    // Inputs.

    public void styleInputLayout(@Nullable TextInputLayout view) {
        applyInputLayoutStyle(view);
    }

    public void decorateInputLayout(@Nullable TextInputLayout view) {
        applyInputLayoutStyle(view);
    }

    public void styleEditText(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void decorateEditText(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void decorateInput(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void styleInput(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void applyInputStyle(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void applySearchStyle(@Nullable EditText view) {
        applyEditTextStyle(view);
    }

    public void decorateCheckBox(@Nullable CompoundButton view) {
        applyCompoundButtonStyle(view);
    }

    public void applyCheckBoxStyle(@Nullable CompoundButton view) {
        applyCompoundButtonStyle(view);
    }

    // Cards.

    public void styleCard(@Nullable androidx.cardview.widget.CardView view) {
        applyDefaultCardStyle(view);
    }

    public void decorateCard(@Nullable androidx.cardview.widget.CardView view) {
        applyDefaultCardStyle(view);
    }

    public void styleContainer(@Nullable MaterialCardView view) {
        applyCardSurfaceStyle(view);
    }

    public void styleControlContainer(@Nullable MaterialCardView view) {
        applyCardSurfaceStyle(view);
    }

    public void decorateContainer(@Nullable MaterialCardView view) {
        applyCardSurfaceStyle(view);
    }

    public void decorateImageContainer(@Nullable MaterialCardView view) {
        // Resolves to the one-argument applyCardStyle, so only corners change and the card color
        // is kept.
        applyCardStyle(view);
    }

    public void styleBasketButton(BasketViewBinding binding) {
        // A null binding is not accepted here, since applyCardItemStyle dereferences it at once.
        applyCardItemStyle(binding);
    }

    public void applyButtonStyle(BasketViewBinding binding) {
        applyCardItemStyle(binding);
    }

    /**
     * A text view acting as a primary button: the ripple over the primary action shapes, with
     * the primary action text color (disabled text when disabled).
     */
    public void applyButtonStyle(@Nullable TextView view) {
        if (view == null) return;

        // TextView has no corner setting, so the corners come from the rounded shapes inside the
        // ripple.
        view.setBackground(createRippleDrawable(settings.getPrimaryActionBackgroundColor(), settings.getDividerColor(), settings.getPrimaryActionRippleColor()));
        view.setTextColor(createTextColorList(settings.getPrimaryActionTextColor(), settings.getDisabledColor()));
    }

    // Progress, counters and pickers.

    public void styleProgressBar(@Nullable ProgressBar view) {
        applyProgressStyle(view);
    }

    public void decorateProgressBar(@Nullable ProgressBar view) {
        applyProgressStyle(view);
    }

    public void decorateProgress(@Nullable ProgressBar view) {
        applyProgressStyle(view);
    }

    public void styleCounter(@Nullable PlusMinusCounter view) {
        applyCounterStyle(view);
    }

    public void styleCounter(@Nullable TickerView view) {
        // The TickerView overload only sets the body text color, unlike the PlusMinusCounter
        // overload, which also sets the card background.
        applyTickerStyle(view);
    }

    public void styleNumberPicker(@Nullable ExtendedNumberPicker view) {
        applyNumberPickerStyle(view);
    }

}
