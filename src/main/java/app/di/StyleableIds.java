/*
 * Collects the generated styleable arrays as constants that the custom views reach through this
 * class. Each field refers to the same array object as its R.styleable counterpart, not to a copy.
 */
package app.di;

import com.theporter.app.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes. The views read the values by
 * position; the positions are those of the attrs in res/values/p03_attrs.xml.
 */
public final class StyleableIds {

    public static final int[] defaultFontTextView = R.styleable.DefaultFontTextView;
    public static final int[] PepperTextView = R.styleable.PepperTextView;
    public static final int[] PepperButton = R.styleable.PepperButton;
    public static final int[] PepperCheckBox = R.styleable.PepperCheckBox;
    public static final int[] PepperEditText = R.styleable.PepperEditText;
    public static final int[] PepperTextInputLayout = R.styleable.PepperTextInputLayout;
    public static final int[] defaultSwitch = R.styleable.DefaultSwitch;
    public static final int[] MoneyEditText = R.styleable.MoneyEditText;
    /**
     * maxHeightScrollView and maxHeightFrameLayout share the MaxHeightView array, so both views
     * read the same attributes at the same indices. aspectRatioCardView and aspectRatioImageView
     * share AspectRatioView in the same way.
     */
    public static final int[] maxHeightScrollView = R.styleable.MaxHeightView;
    public static final int[] maxHeightFrameLayout = R.styleable.MaxHeightView;
    public static final int[] BannerImageView = R.styleable.BannerImageView;
    public static final int[] imageScaleView = R.styleable.ImageScaleView;
    public static final int[] aspectRatioCardView = R.styleable.AspectRatioView;
    public static final int[] aspectRatioImageView = R.styleable.AspectRatioView;
    public static final int[] PaymentMethodCardView = R.styleable.PaymentMethodCardView;

    /**
     * The private constructor prevents instantiation, because the class only holds constants.
     */
    private StyleableIds() {
    }
}
