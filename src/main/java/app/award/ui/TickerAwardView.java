/*
 * Award card that shows a title and two digit-rolling subtitle tickers, styled from the award's
 * visualisation. The constructor adds the three children to the content view. setUpWithAward sets
 * the title, alignment, colour and the plain subtitles without animation. animateIn later sets the
 * formatted subtitles with animation, so the tickers roll from the first text to the second; both
 * steps use the resources object given at construction.
 */
package app.award.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.core.AppResources;
import app.core.optional.ViewUtilsKt;
import app.ticker.CharacterSets;
import app.ui.theme.TemplatedUiStyler;
import app.util2.AwardTextFormatter;
import app.util2.FontManager;

import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.robinhood.ticker.TickerView;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Visualisation;

import androidx.core.widget.TextViewCompat;

import kotlin.NoWhenBranchMatchedException;

@SuppressLint("ViewConstructor")
public class TickerAwardView extends AwardCardView {
    public static final Companion COMPANION = new Companion();
    public final AppResources resources;
    public final TickerView subtitleView;
    public final TickerView subtitleTwoView;
    public final PepperTextView titleView;
    public final float paddingHorizontal;
    public final float paddingVertical;

    public static final class Companion {
        public Companion() {
        }
    }

    public TickerAwardView(Context context, TemplatedUiStyler uiDecorator, AppResources resourceManager) {
        super(context, uiDecorator);
        this.resources = resourceManager;
        // Unit 1 is dip: 12dp horizontal and 16dp vertical padding, truncated to whole pixels when
        // applied below.
        this.paddingHorizontal = TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics());
        this.paddingVertical = TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
        getContentView().setPadding((int) this.paddingHorizontal, (int) this.paddingVertical, (int) this.paddingHorizontal, (int) this.paddingVertical);
        // 17 is Gravity.CENTER; setUpWithAward later replaces it with the award's vertical
        // alignment.
        getContentView().setGravity(17);
        this.titleView = new PepperTextView(context);
        this.titleView.setMaxLines(1);
        this.titleView.setTextSize(38.0f);
        this.titleView.setTypeface(FontManager.getCustomTypeface(context));
        this.titleView.setGravity(16);
        // Shrinks the one-line title uniformly from 38 down to 8 in steps of 1, unit 2 being sp,
        // so long titles fit instead of being cut off.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.titleView, 8, 38, 1, 2);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each child spans the card
        // and the three stack at their natural height.
        getContentView().addView(this.titleView, -1, -2);
        this.subtitleView = new TickerView(context);
        TickerView subtitle = this.subtitleView;
        // TickerView takes its size in pixels, so 24sp is converted here with unit 2 (sp).
        subtitle.setTextSize(TypedValue.applyDimension(2, 24.0f, context.getResources().getDisplayMetrics()));
        subtitle.setTypeface(FontManager.getCustomTypeface(context));
        subtitle.setGravity(16);
        subtitle.setAnimationDuration(1000);
        // Restricting the character list to digits makes digit changes roll through the number
        // sequence when the text is animated.
        subtitle.setCharacterLists(CharacterSets.getDigits());
        subtitle.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        getContentView().addView(this.subtitleView, -1, -2);
        this.subtitleTwoView = new TickerView(context);
        TickerView subtitleTwo = this.subtitleTwoView;
        subtitleTwo.setTextSize(TypedValue.applyDimension(2, 18.0f, context.getResources().getDisplayMetrics()));
        subtitleTwo.setTypeface(FontManager.getCustomTypeface(context));
        subtitleTwo.setGravity(16);
        subtitleTwo.setAnimationDuration(1000);
        subtitleTwo.setCharacterLists(CharacterSets.getDigits());
        subtitleTwo.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        getContentView().addView(this.subtitleTwoView, -1, -2);
    }

    /**
     * Has no effect without an award; the true flag animates each ticker from the plain text set
     * in setUpWithAward to the formatted subtitle.
     */
    @Override
    public void animateIn() {
        Award award = getAward();
        if (award != null) {
            AwardTextFormatter awardTextFormatter = AwardTextFormatter.INSTANCE;
            this.subtitleView.setText(awardTextFormatter.getSubtitle(award, this.resources), true);
            this.subtitleTwoView.setText(awardTextFormatter.getSubtitleTwo(award, this.resources), true);
        }
    }

    @Override
    public void setUpWithAward(Award award) {
        super.setUpWithAward(award);
        this.titleView.setText(award.getTitle());
        Visualisation visualisation = award.getVisualisation();
        // A missing visualisation or alignment defaults to CENTER both horizontally and
        // vertically.
        Visualisation.TextAlignment textAlignment = visualisation != null ? visualisation.getTextAlignment() : null;
        if (textAlignment == null) {
            textAlignment = Visualisation.TextAlignment.CENTER;
        }
        Visualisation visualisation2 = award.getVisualisation();
        Visualisation.VerticalAlignment verticalAlignment = visualisation2 != null ? visualisation2.getVerticalAlignment() : null;
        if (verticalAlignment == null) {
            verticalAlignment = Visualisation.VerticalAlignment.CENTER;
        }
        Visualisation visualisation3 = award.getVisualisation();
        // -16777216 is 0xFF000000, opaque black, passed as the default when there is no text
        // colour.
        int textColor = ViewUtilsKt.toColorOrDefault(visualisation3 != null ? visualisation3.getTextColor() : null, -16777216);
        int verticalGravity = 17;
        int layoutGravity;
        switch (textAlignment) {
            case LEFT:
                // 8388627 is START combined with CENTER_VERTICAL, and 8388629 below is END with
                // CENTER_VERTICAL; any other alignment centres the text with 17.
                layoutGravity = 8388627;
                break;
            case RIGHT:
                layoutGravity = 8388629;
                break;
            default:
                layoutGravity = 17;
                break;
        }
        this.titleView.setGravity(layoutGravity);
        this.subtitleView.setGravity(layoutGravity);
        this.subtitleTwoView.setGravity(layoutGravity);
        switch (verticalAlignment) {
            case TOP:
                // 49 is TOP with CENTER_HORIZONTAL and 81 is BOTTOM with CENTER_HORIZONTAL; CENTER
                // keeps the initial 17.
                verticalGravity = 49;
                break;
            case CENTER:
                break;
            case BOTTOM:
                verticalGravity = 81;
                break;
            default:
                // Reached only for an enum value not handled above.
                throw new NoWhenBranchMatchedException();
        }
        getContentView().setGravity(verticalGravity);
        this.titleView.setTextColor(textColor);
        this.subtitleView.setTextColor(textColor);
        this.subtitleTwoView.setTextColor(textColor);
        // The false flag sets the text at once, so the card first shows these plain values and
        // animateIn has something to roll from.
        this.subtitleView.setText(AwardTextFormatter.INSTANCE.getPlainSubtitle(award, this.resources), false);
        this.subtitleTwoView.setText(AwardTextFormatter.INSTANCE.getPlainSubtitleTwo(award, this.resources), false);
    }

    public final PepperTextView getTitleTV() {
        return this.titleView;
    }

    public final TickerView getSubtitleTV() {
        return this.subtitleView;
    }

    public final TickerView getSubtitleTwoTV() {
        return this.subtitleTwoView;
    }
}
