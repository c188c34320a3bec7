/*
 * Builds a horizontal row that shows a product variant's name, its formatted price and a radio
 * button, and passes taps on the whole row to a callback the caller supplies. Assigning a variant
 * refills the text, dims unavailable variants and installs or removes the row's click listener.
 * Assigning a styler restyles the text and the button. Whether the row is selected is the radio
 * button's checked state, and whether it is expanded is the button's visibility; only the caller
 * changes these, and a click never toggles them.
 */
package app.ui.variant;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import app.menu.product.Product;

import app.core.optional.ViewUtilsKt;

import app.ui.theme.TemplatedUiStyler;

import app.util2.CurrencyFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class VariantView extends LinearLayout {

    public final DefaultFontTextView nameView;
    public final DefaultFontTextView priceView;
    public final RadioButton selectButton;

    /**
     * Receives the bound variant when an available row is tapped; when null, taps do nothing.
     */
    public Function1<? super Product, Unit> onVariantClick;

    /**
     * Optional styler; when it is null, applyDecorator leaves all three child views unstyled.
     */
    public TemplatedUiStyler uiDecorator;

    public Product variant;

    // Default-arguments constructor: bits in mask select the default values.
    public VariantView(final Context context, final AttributeSet attrs, final int defStyle, final int mask, final DefaultConstructorMarker marker) {
        // For example, mask 6 sets both bits and calls this(context, null, 0), while mask 0 passes
        // attrs and defStyle through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public VariantView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        setId(View.generateViewId());
        ViewUtilsKt.setPaddingXY(this, getResources().getDimensionPixelSize(R.dimen.default_margin), getResources().getDimensionPixelSize(R.dimen.default_margin_medium));
        setOrientation(HORIZONTAL);
        this.nameView = new DefaultFontTextView(context);
        // Unit 0 means raw pixels, which is right because getDimension already returns pixels;
        // passing sp here would scale the size a second time.
        this.nameView.setTextSize(0, this.nameView.getResources().getDimension(R.dimen.header_text));
        // Zero width with weight 1 lets the name fill whatever space the price and the radio
        // button leave.
        addView(this.nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.priceView = new DefaultFontTextView(context);
        this.priceView.setTextSize(0, this.priceView.getResources().getDimension(R.dimen.header_text));
        // This dimmed state holds only until updateViews runs, which resets the price alpha to 1
        // for available variants.
        this.priceView.setAlpha(0.6f);
        addView(this.priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RadioButton radioButton = new RadioButton(context);
        radioButton.setBackground(null);
        // With clicking and focus disabled, taps reach the row's own listener, and the button only
        // shows the state set through setVariantSelected.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        radioButton.setFocusableInTouchMode(false);
        this.selectButton = radioButton;
        Resources widthResources = getResources();
        Intrinsics.checkNotNullExpressionValue(widthResources, "resources");
        Resources heightResources = getResources();
        Intrinsics.checkNotNullExpressionValue(heightResources, "resources");
        // The button is sized 28dp wide by 24dp high, converted to pixels for the current display
        // density.
        final LayoutParams params = new LayoutParams(
            (int) ViewUtilsKt.dpToPx(28f, widthResources),
            (int) ViewUtilsKt.dpToPx(24f, heightResources)
        );
        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.default_margin_medium));
        addView(this.selectButton, params);
        // Fills in placeholder text so the row shows content in the layout editor preview.
        if (isInEditMode()) {
            this.nameView.setText("Variant Name");
            this.priceView.setText("$4.00");
        }
    }

    public final void applyDecorator() {
        TemplatedUiStyler templatedUiStyler = this.uiDecorator;
        if (templatedUiStyler != null) {
            templatedUiStyler.applyTextColors(this.nameView);
        }
        TemplatedUiStyler templatedUiStyler2 = this.uiDecorator;
        if (templatedUiStyler2 != null) {
            templatedUiStyler2.applyTextColors(this.priceView);
        }
        TemplatedUiStyler templatedUiStyler3 = this.uiDecorator;
        if (templatedUiStyler3 != null) {
            templatedUiStyler3.applyCompoundButtonStyle(this.selectButton);
        }
    }

    public final void updateViews() {
        final Product product = this.variant;
        // With no variant bound, the views keep their previous text, alpha and click listener.
        if (product == null) {
            return;
        }
        this.nameView.setText(product.getLabel());
        // Dim text for unavailable variants
        final float alpha = product.isAvailable() ? 1f : 0.6f;
        this.nameView.setAlpha(alpha);
        priceView.setAlpha(alpha);
        selectButton.setAlpha(alpha);
        final DefaultFontTextView defaultFontTextView = this.priceView;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        defaultFontTextView.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources, product.getAmountOrZero()));
        // Only available variants are clickable
        if (product.isAvailable()) {
            // The lambda captures the product bound at this moment, so a later setVariant replaces
            // the listener together with its product.
            setOnClickListener(v -> notifyVariantClick(this, product, v));
        } else {
            setOnClickListener(null);
        }
    }

    public static final void notifyVariantClick(final VariantView this$0, final Product item, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The callback is read when the tap happens, so a callback assigned after binding still
        // receives taps.
        final Function1 onVariantClick = this$0.onVariantClick;
        if (onVariantClick != null) {
            onVariantClick.invoke(item);
        }
    }

    public final boolean getExpanded() {
        // The row counts as expanded exactly when the radio button is visible.
        return ViewUtilsKt.isVisible(selectButton);
    }

    public final Function1<Product, Unit> getOnVariantClick() {
        return (Function1<Product, Unit>) this.onVariantClick;
    }

    public final TemplatedUiStyler getUiDecorator() {
        return this.uiDecorator;
    }

    public final Product getVariant() {
        return this.variant;
    }

    public final boolean getVariantSelected() {
        return selectButton.isChecked();
    }

    public final void setExpanded(final boolean z) {
        ViewUtilsKt.setVisible(selectButton, z);
        // Jumping the drawables to their current state skips the check animation when the button
        // reappears.
        selectButton.jumpDrawablesToCurrentState();
    }

    public final void setOnVariantClick(final Function1<? super Product, Unit> function1) {
        this.onVariantClick = function1;
    }

    public final void setUiDecorator(final TemplatedUiStyler templatedUiStyler) {
        this.uiDecorator = templatedUiStyler;
        // The new styler is applied at once; assigning null only stops later calls to
        // applyDecorator from styling.
        this.applyDecorator();
    }

    public final void setVariant(final Product product) {
        this.variant = product;
        // Binding a variant always refreshes the views, so callers need no separate update call.
        this.updateViews();
    }

    public final void setVariantSelected(final boolean z) {
        this.selectButton.setChecked(z);
    }
}
