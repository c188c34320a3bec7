/*
 * Draws a payment card entirely in code: a constraint layout filling the card holds a chip image,
 * a brand logo, a masked card number, an expiry label and date, and the holder's name. All
 * constraints are collected on one ConstraintSet while the children are added, and the set is
 * applied once at the end of the constructor. bind fills the texts from a Card and an optional
 * User and records the card type. updateLogo picks the brand image from that type and, for one
 * brand, from the card background, which is why the background setters call it. onMeasure fixes
 * the height as a share of the width.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.card.MaterialCardView;
import com.dorvono.peppersdk.model.cards.Card;
import com.dorvono.peppersdk.model.users.User;
import com.theporter.app.R;

import formatting.Formatters;

import app.di.StyleableIds;

import app.core.optional.ViewUtilsKt;

import androidx.core.widget.TextViewCompat;

import androidx.core.graphics.ColorUtils;

import kotlin.text.StringsKt;

public final class PaymentMethodCardView extends MaterialCardView {
    public final ImageView brandLogo;
    public final TextView cardNumberView;
    public final ConstraintLayout container;
    public final TextView expiryDateView;
    public final TextView expiryLabel;
    public final TextView holderNameView;
    public final ImageView chipIcon;
    /**
     * Null means the brand logo is hidden; written only through setCardType.
     */
    public Card.Type cardType;

    public PaymentMethodCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardElevation(getResources().getDimension(R.dimen.default_elevation));
        setRadius(getResources().getDimension(R.dimen.default_corner_radius));
        this.container = new ConstraintLayout(context);
        addView(this.container, -1, -1);
        ConstraintSet set = new ConstraintSet();
        // Cloned while the container is still empty, so the set starts with no constraints and
        // every rule below is added explicitly.
        set.clone(this.container);
        this.chipIcon = new ImageView(context);
        // Generated ids are needed because ConstraintSet keys every constraint by view id.
        this.chipIcon.setId(View.generateViewId());
        this.chipIcon.setImageResource(R.mipmap.icon);
        // Added with zero size; the percent width and 1:1 ratio below make it a square 12% of the
        // container's width, e.g. 120px on a card 1000px wide.
        this.container.addView(this.chipIcon, 0, 0);
        Resources resources = getResources();
        set.centerHorizontally(this.chipIcon.getId(), 0, 1, 0, 0, 2, (int) ViewUtilsKt.dpToPx(16.0f, resources), 1.0f);
        set.centerVertically(this.chipIcon.getId(), 0, 3, (int) ViewUtilsKt.dpToPx(16.0f, resources), 0, 4, 0, 0.0f);
        set.constrainPercentWidth(this.chipIcon.getId(), 0.12f);
        set.setDimensionRatio(this.chipIcon.getId(), "1:1");
        this.brandLogo = new ImageView(context);
        this.brandLogo.setId(View.generateViewId());
        this.brandLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.brandLogo.setAdjustViewBounds(true);
        // Sample content appears only in the layout editor preview; at runtime these views stay
        // empty until bind.
        if (isInEditMode()) {
            this.brandLogo.setImageResource(R.drawable.ic_visa_logo);
        }
        this.container.addView(this.brandLogo);
        set.centerHorizontally(this.brandLogo.getId(), 0, 1, 0, 0, 2, (int) ViewUtilsKt.dpToPx(16.0f, resources), 1.0f);
        set.connect(this.brandLogo.getId(), 4, 0, 4, (int) ViewUtilsKt.dpToPx(16.0f, resources));
        // Width is 17% of the container, and with adjustViewBounds the height follows the image's
        // proportions.
        set.constrainPercentWidth(this.brandLogo.getId(), 0.17f);
        set.constrainHeight(this.brandLogo.getId(), -2);
        set.constrainedHeight(this.brandLogo.getId(), false);
        this.cardNumberView = new AppCompatTextView(context);
        this.cardNumberView.setId(View.generateViewId());
        this.cardNumberView.setSingleLine();
        this.cardNumberView.setMaxLines(1);
        this.cardNumberView.setTypeface(Typeface.MONOSPACE);
        // Text shrinks between sizes 14 and 36 in steps of 1 to fit the fixed 36dp height and the
        // width left between the 16dp margins.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.cardNumberView, 14, 36, 1, 2);
        if (isInEditMode()) {
            this.cardNumberView.setText("**** **** **** 4122");
        }
        this.container.addView(this.cardNumberView);
        set.centerHorizontally(this.cardNumberView.getId(), 0, 1, (int) ViewUtilsKt.dpToPx(16.0f, resources), 0, 2, (int) ViewUtilsKt.dpToPx(16.0f, resources), 0.0f);
        // A vertical bias of 0.6 places the number a little below the middle of the card.
        set.centerVertically(this.cardNumberView.getId(), 0, 3, 0, 0, 4, 0, 0.6f);
        set.constrainHeight(this.cardNumberView.getId(), (int) ViewUtilsKt.dpToPx(36.0f, resources));
        // Width 0 lets the left and right constraints decide the width.
        set.constrainWidth(this.cardNumberView.getId(), 0);
        this.expiryLabel = new AppCompatTextView(context);
        this.expiryLabel.setId(View.generateViewId());
        this.expiryLabel.setSingleLine();
        this.expiryLabel.setIncludeFontPadding(false);
        this.expiryLabel.setLineSpacing(0.0f, 0.0f);
        this.expiryLabel.setTypeface(Typeface.MONOSPACE);
        this.expiryLabel.setTextSize(2, 12.0f);
        this.expiryLabel.setText("VALID TIL");
        this.container.addView(this.expiryLabel);
        // The label sits 8dp under the number, at 35% of the span between the number's horizontal
        // edges.
        set.connect(this.expiryLabel.getId(), 3, this.cardNumberView.getId(), 4, (int) ViewUtilsKt.dpToPx(8.0f, resources));
        set.centerHorizontally(this.expiryLabel.getId(), this.cardNumberView.getId(), 1, 0, this.cardNumberView.getId(), 2, 0, 0.35f);
        set.constrainHeight(this.expiryLabel.getId(), -2);
        set.constrainWidth(this.expiryLabel.getId(), -2);
        this.expiryDateView = new AppCompatTextView(context);
        this.expiryDateView.setId(View.generateViewId());
        this.expiryDateView.setSingleLine();
        this.expiryDateView.setIncludeFontPadding(false);
        this.expiryDateView.setLineSpacing(0.0f, 0.0f);
        this.expiryDateView.setTypeface(Typeface.MONOSPACE);
        this.expiryDateView.setTextSize(2, 16.0f);
        if (isInEditMode()) {
            this.expiryDateView.setText("07/24");
        }
        this.container.addView(this.expiryDateView);
        // The date shares the label's bottom edge and starts 8dp after it, so the two read as one
        // line.
        set.connect(this.expiryDateView.getId(), 4, this.expiryLabel.getId(), 4);
        set.connect(this.expiryDateView.getId(), 1, this.expiryLabel.getId(), 2, (int) ViewUtilsKt.dpToPx(8.0f, resources));
        set.constrainHeight(this.expiryDateView.getId(), -2);
        set.constrainWidth(this.expiryDateView.getId(), -2);
        this.holderNameView = new AppCompatTextView(context);
        this.holderNameView.setId(View.generateViewId());
        this.holderNameView.setSingleLine();
        this.holderNameView.setEllipsize(TextUtils.TruncateAt.END);
        this.holderNameView.setIncludeFontPadding(false);
        this.holderNameView.setLineSpacing(0.0f, 0.0f);
        this.holderNameView.setTypeface(Typeface.MONOSPACE);
        this.holderNameView.setTextSize(2, 18.0f);
        if (isInEditMode()) {
            this.holderNameView.setText("Test User Name");
        }
        this.container.addView(this.holderNameView);
        // The name sits between the expiry date and the bottom of the card, pushed fully down by a
        // bias of 1.0 with a 16dp margin.
        set.centerVertically(this.holderNameView.getId(), this.expiryDateView.getId(), 4, 0, 0, 4, (int) ViewUtilsKt.dpToPx(16.0f, resources), 1.0f);
        // Bounded on the right by the brand logo; with constrained width and end ellipsis, a long
        // name is cut short instead of running under the logo.
        set.centerHorizontally(this.holderNameView.getId(), 0, 1, (int) ViewUtilsKt.dpToPx(16.0f, resources), this.brandLogo.getId(), 1, (int) ViewUtilsKt.dpToPx(16.0f, resources), 0.0f);
        set.constrainHeight(this.holderNameView.getId(), -2);
        set.constrainWidth(this.holderNameView.getId(), 0);
        set.constrainedWidth(this.holderNameView.getId(), true);
        // Applied only after every child has been added and given an id, since constraints for
        // views not yet in the container would be lost.
        set.applyTo(this.container);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.PaymentMethodCardView);
            if (typedArray != null) {
                // Integer.MIN_VALUE marks a missing attribute, so only an explicit color replaces
                // the defaults of the four text views.
                int color = typedArray.getColor(0, Integer.MIN_VALUE);
                if (color != Integer.MIN_VALUE) {
                    setTextColor(color);
                }
                typedArray.recycle();
            }
        }
    }

    @Override // com.google.android.material.card.MaterialCardView, androidx.cardview.widget.CardView
    public void setCardBackgroundColor(int color) {
        // Wraps the color so both overloads reach the one below and refresh the logo.
        setCardBackgroundColor(ViewUtilsKt.colorStateListOf(color));
    }

    @Override // com.google.android.material.card.MaterialCardView, androidx.cardview.widget.CardView
    public void setCardBackgroundColor(ColorStateList colorStateList) {
        super.setCardBackgroundColor(colorStateList);
        // The logo tint depends on the background, so it is recomputed after each background
        // change.
        updateLogo();
    }

    public final void setTextColor(int color) {
        this.cardNumberView.setTextColor(color);
        this.expiryLabel.setTextColor(color);
        this.expiryDateView.setTextColor(color);
        this.holderNameView.setTextColor(color);
    }

    /**
     * A null card clears every text, hides the expiry views and hides the logo; a null user clears
     * only the name.
     */
    public final void bind(Card card, User user) {
        if (card == null) {
            setCardNumber(null);
            setExpDate(null);
            setCardHolderName(null);
            setCardType(null);
            return;
        }
        Card.Type type = card.getType() != null ? card.getType() : null;
        Resources resources = getResources();
        Formatters.Companion formatter = Formatters.Companion;
        // AMEX cards use a different starred template; either way only the formatted last four
        // digits are filled in.
        setCardNumber(resources.getString(type == Card.Type.AMEX ? R.string.american_express_starred : R.string.card_number_starred, new Object[]{formatter.formatCardLastDigits(card.getLast4())}));
        setExpDate(card.getExpires());
        setCardHolderName(user != null ? user.getFullName() : null);
        setCardType(type);
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumberView.setText(cardNumber);
    }

    /**
     * Null input, or input for which StringsKt.isBlank returns true, hides both the label and the date.
     * Otherwise the first two characters are the month and the last two the year. Example: "0724"
     * or "07/2024" gives "07" and "24". Input shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    public final void setExpDate(String expDate) {
        if (expDate == null || StringsKt.isBlank(expDate)) {
            ViewUtilsKt.setVisible(this.expiryLabel, false);
            ViewUtilsKt.setVisible(this.expiryDateView, false);
            return;
        }
        ViewUtilsKt.setVisible(this.expiryLabel, true);
        ViewUtilsKt.setVisible(this.expiryDateView, true);
        TextView textView = this.expiryDateView;
        Resources resources = getResources();
        Formatters.Companion formatter = Formatters.Companion;
        String substring = expDate.substring(0, 2);
        String substring2 = expDate.substring(expDate.length() - 2);
        textView.setText(resources.getString(R.string.card_expiry_date, new Object[]{formatter.formatMonth(substring), formatter.formatYear(substring2)}));
    }

    public final void setCardHolderName(String name) {
        this.holderNameView.setText(name);
    }

    private final void setCardType(Card.Type type) {
        this.cardType = type;
        updateLogo();
    }

    /**
     * Each branch sets visibility, image and tint together, so switching types never leaves a
     * stale image or tint; a null type or one with no branch hides the logo.
     */
    public final void updateLogo() {
        Card.Type cardType = this.cardType;
        if (cardType != null) {
            switch (cardType) {
                case VISA:
                    ViewUtilsKt.setVisible(this.brandLogo, true);
                    this.brandLogo.setImageResource(R.drawable.ic_visa_logo);
                    // Tint the Visa logo white when it would not stand out against the card background.
                    if (ColorUtils.calculateContrast(-15452981, ViewUtilsKt.withAlpha(getCardBackgroundColor().getDefaultColor(), 1.0f)) < 1.5d) {
                        this.brandLogo.setImageTintList(ViewUtilsKt.colorStateListOf(-1));
                        return;
                    } else {
                        this.brandLogo.setImageTintList(null);
                        return;
                    }
                case MASTERCARD:
                    ViewUtilsKt.setVisible(this.brandLogo, true);
                    this.brandLogo.setImageTintList(null);
                    this.brandLogo.setImageResource(R.drawable.ic_mastercard_logo);
                    return;
                case AMEX:
                    ViewUtilsKt.setVisible(this.brandLogo, true);
                    this.brandLogo.setImageTintList(null);
                    this.brandLogo.setImageResource(R.drawable.ic_amex_logo);
                    return;
                default:
                    break;
            }
        }
        ViewUtilsKt.setVisible(this.brandLogo, false);
        this.brandLogo.setImageTintList(null);
    }

    @Override // androidx.cardview.widget.CardView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 63% of the offered width, whatever the parent asked for; a
        // 1000px wide measure gives a card 630px tall.
        int it = (int) (0.63d * MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(it, 1073741824));
    }
}
