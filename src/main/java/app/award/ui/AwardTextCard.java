/*
 * Renders a text-only award card with up to three stacked lines in the content view: a title and
 * two subtitles, each starting fully transparent. setUpWithAward shows only the lines whose text
 * is non-blank and applies the visualisation's alignment and colour. onLayout caps each line's
 * height as a share of the inner content height. animateIn then fades the visible lines in one
 * after another.
 */
package app.award.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.theme.TemplatedUiStyler;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Visualisation;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import app.core.optional.ViewUtilsKt;

import kotlin.collections.CollectionsKt;

@SuppressLint("ViewConstructor")
public final class AwardTextCard extends AwardCardView {

    public static final Companion Companion = new Companion(null);
    public final float paddingHorizontal;
    public final float paddingVertical;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView subtitleTwoView;

    /**
     * setTextSize(float) uses sp, and the autosize ranges use unit 2, also sp. The ranges are
     * title 12 to 38, subtitle 8 to 24 and second subtitle 6 to 18, each in 1sp steps and never
     * above the base size. The content view gets 12dp of padding on the sides and 16dp at the top
     * and bottom.
     */
    public AwardTextCard(final Context context, final TemplatedUiStyler uiDecorator) {
        super(context, uiDecorator);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        paddingHorizontal = TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics());
        paddingVertical = TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
        getContentView().setPadding((int) this.paddingHorizontal, (int) this.paddingVertical, (int) this.paddingHorizontal, (int) this.paddingVertical);
        // Gravity 17 is CENTER; setUpWithAward later replaces it according to the vertical
        // alignment.
        getContentView().setGravity(17);
        titleView = new CustomFontTextView(context);
        titleView.setTextSize(38.0f);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 12, 38, 1, 2);
        titleView.setGravity(16);
        getContentView().addView(titleView, -1, -2);
        subtitleView = new CustomFontTextView(context);
        subtitleView.setTextSize(24.0f);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subtitleView, 8, 24, 1, 2);
        subtitleView.setGravity(16);
        getContentView().addView(subtitleView, -1, -2);
        subtitleTwoView = new AppCompatTextView(context);
        subtitleTwoView.setTextSize(18.0f);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subtitleTwoView, 6, 18, 1, 2);
        subtitleTwoView.setGravity(16);
        getContentView().addView(subtitleTwoView, -1, -2);
        // Hidden until animateIn fades them in
        titleView.setAlpha(0.0f);
        subtitleView.setAlpha(0.0f);
        subtitleTwoView.setAlpha(0.0f);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            limitTextHeights((getContentView().getHeight() - getContentView().getPaddingTop()) - getContentView().getPaddingBottom());
        }
    }

    @Override // app.award.ui.AwardCardView
    public void animateIn() {
        Iterable<TextView> views = CollectionsKt.listOf(new TextView[]{this.titleView, this.subtitleView, this.subtitleTwoView});
        ArrayList<TextView> visibleViews = new ArrayList<>();
        for (TextView view : views) {
            if (ViewUtilsKt.isVisible(view)) {
                visibleViews.add(view);
            }
        }
        Iterator<TextView> it = visibleViews.iterator();
        while (it.hasNext()) {
            it.next().setAlpha(0.0f);
        }
        Collection<Animator> animators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleViews, 10));
        int index = 0;
        // Each visible line fades in after the one before it
        for (TextView view : visibleViews) {
            int nextIndex = index + 1;
            // Throws only if the index has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Animator ofFloat = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
            // With three visible lines, the fades start at 0, 714 and 1428 ms. The AnimatorSet's
            // 500 ms duration applies to every child, so they end at 500, 1214 and 1928 ms.
            ofFloat.setStartDelay(index * 714L);
            animators.add(ofFloat);
            index = nextIndex;
        }
        AnimatorSet animatorSet = new AnimatorSet().setDuration(500L);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public final void limitTextHeights(int availableHeight) {
        // The title gets half of the available height and each subtitle a quarter, so the caps
        // never sum to more than the whole. For example, 336px gives 168, 84 and 84, with integer
        // division rounding down.
        this.titleView.setMaxHeight((availableHeight * 2) / 4);
        int quarterHeight = (availableHeight * 1) / 4;
        this.subtitleView.setMaxHeight(quarterHeight);
        this.subtitleTwoView.setMaxHeight(quarterHeight);
    }

    @Override // app.award.ui.AwardCardView
    public void setUpWithAward(Award award) {
        Visualisation.VerticalAlignment verticalAlignment;
        Visualisation.TextAlignment textAlignment;
        int horizontalGravity;
        Intrinsics.checkNotNullParameter(award, "award");
        super.setUpWithAward(award);
        String title = award.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "award.title");
        ViewUtilsKt.setVisible(this.titleView, !StringsKt.isBlank(title));
        this.titleView.setText(award.getTitle());
        TextView textView = this.subtitleView;
        Visualisation visualisation = award.getVisualisation();
        String subtitleText = visualisation != null ? visualisation.getSubtitleText() : null;
        ViewUtilsKt.setVisible(textView, !(subtitleText == null || StringsKt.isBlank(subtitleText)));
        TextView textView2 = this.subtitleView;
        Visualisation visualisation2 = award.getVisualisation();
        textView2.setText(visualisation2 != null ? visualisation2.getSubtitleText() : null);
        TextView textView3 = this.subtitleTwoView;
        Visualisation visualisation3 = award.getVisualisation();
        String subtitleTwoText = visualisation3 != null ? visualisation3.getSubtitleTwoText() : null;
        ViewUtilsKt.setVisible(textView3, !(subtitleTwoText == null || StringsKt.isBlank(subtitleTwoText)));
        TextView textView4 = this.subtitleTwoView;
        Visualisation visualisation4 = award.getVisualisation();
        textView4.setText(visualisation4 != null ? visualisation4.getSubtitleTwoText() : null);
        Visualisation visualisation5 = award.getVisualisation();
        if (visualisation5 == null || (textAlignment = visualisation5.getTextAlignment()) == null) {
            textAlignment = Visualisation.TextAlignment.CENTER;
        }
        Visualisation visualisation6 = award.getVisualisation();
        if (visualisation6 == null || (verticalAlignment = visualisation6.getVerticalAlignment()) == null) {
            verticalAlignment = Visualisation.VerticalAlignment.CENTER;
        }
        Visualisation visualisation7 = award.getVisualisation();
        int textColor = ViewUtilsKt.toColorOrDefault(visualisation7 != null ? visualisation7.getTextColor() : null, -16777216);
        int verticalGravity = 17;
        // LEFT maps to START|CENTER_VERTICAL (8388627) and RIGHT to END|CENTER_VERTICAL (8388629).
        // CENTER, and any other value, maps to CENTER (17).
        switch (textAlignment) {
            case LEFT:
                horizontalGravity = 8388627;
                break;
            case RIGHT:
                horizontalGravity = 8388629;
                break;
            default:
                horizontalGravity = 17;
                break;
        }
        TextView[] textViews = {this.titleView, this.subtitleView, this.subtitleTwoView};
        for (int i = 0; i < 3; i++) {
            TextView textView5 = textViews[i];
            textView5.setGravity(horizontalGravity);
            textView5.setTextColor(textColor);
        }
        // This places the whole text block inside the content view. TOP maps to
        // TOP|CENTER_HORIZONTAL (49), BOTTOM to BOTTOM|CENTER_HORIZONTAL (81) and CENTER keeps 17.
        // Any other value throws NoWhenBranchMatchedException.
        switch (verticalAlignment) {
            case TOP:
                verticalGravity = 49;
                break;
            case CENTER:
                break;
            case BOTTOM:
                verticalGravity = 81;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        getContentView().setGravity(verticalGravity);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
