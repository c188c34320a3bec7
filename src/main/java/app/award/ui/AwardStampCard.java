/*
 * Renders a stamp-card award as a top row and a stamp area below it. The top row holds a large
 * count beside a title and subtitle column. The stamp area holds one or two rows of StampImageView
 * stamps separated by spacer views. setUpWithAward rebuilds both areas from the award, choosing
 * one of two layouts by whether any full cards are available, and addStamps fills the rows.
 * animateIn waits for each stamp's preparation and then starts the stamps in a staggered sequence.
 * While attached, the view is registered on the EventBus, and an AwardEvent for the bound award's
 * id rebuilds it; pending animation subscriptions are cleared on detach.
 */
package app.award.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.theme.TemplatedUiStyler;
import app.widgets.AutoSizeTextView;
import app.util2.AwardTextFormatter;
import app.util2.FontManager;
import app.util2.ImageLoader;
import app.util2.PluralFormatter;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Visualisation;

import events.Events;

import androidx.core.widget.TextViewCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import eventbus.EventBus;
import eventbus.Subscribe;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.core.optional.ViewUtilsKt;

@SuppressLint("ViewConstructor")
public final class AwardStampCard extends AwardCardView {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the stamp-start subscription created by animateIn so that onDetachedFromWindow can
     * dispose it.
     */
    public final CompositeDisposable disposables;
    public final DisplayMetrics displayMetrics;
    public final EventBus eventBus;
    public final float largeTitleTextSize;
    public final int largeCardHeight;
    public final int largeSpacerWidth;
    /**
     * Set by animateIn and never reset in this class; it lets onAwardUpdated restart the stamp
     * animation after a rebuild.
     */
    public boolean animating;
    public final float numberTextSize;
    public final TextView countView;
    public final LinearLayout topRow;
    public final LinearLayout firstStampRow;
    public final LinearLayout secondStampRow;
    public final float paddingHorizontal;
    public final float paddingVertical;
    public final float smallTitleTextSize;
    public final float subtitleTextSize;
    public final int smallCardHeight;
    public final int smallSpacerWidth;
    public final TextView subtitleView;
    public final LinearLayout stampRows;
    public final TextView titleView;

    /**
     * Sizes are in pixels (unit 0), and the autosize range runs from a quarter to double the base
     * size in 1px steps. The int cast applies before the division, so 72px gives a range of 18 to
     * 144. Both sizes come from the same 36sp, so the branches differ only in the max-lines limit:
     * unlimited when large, one line otherwise.
     */
    private final void setTitleTextSize(final boolean large) {
        if (large) {
            this.titleView.setTextSize(0, this.largeTitleTextSize);
            TextView textView = this.titleView;
            float largeSize = this.largeTitleTextSize;
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, (int) largeSize / 4, (int) largeSize * 2, 1, 0);
            this.titleView.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        this.titleView.setTextSize(0, this.smallTitleTextSize);
        TextView textView2 = this.titleView;
        float smallSize = this.smallTitleTextSize;
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView2, (int) smallSize / 4, (int) smallSize * 2, 1, 0);
        this.titleView.setMaxLines(1);
    }

    /**
     * Builds the whole view tree once, and setUpWithAward only fills it. Dimensions use TypedValue
     * unit 1 (dp) and unit 2 (sp) against the display metrics. At density 2 and font scale 1, a
     * small stamp is 52px tall with a 7px spacer (52/7), and a large one is 92px with an 11px
     * spacer (92/8).
     */
    public AwardStampCard(final Context context, final EventBus eventBus, final TemplatedUiStyler uiDecorator) {
        super(context, uiDecorator);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.eventBus = eventBus;
        this.disposables = new CompositeDisposable();
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.paddingHorizontal = TypedValue.applyDimension(1, 12.0f, this.displayMetrics);
        this.paddingVertical = TypedValue.applyDimension(1, 16.0f, this.displayMetrics);
        this.numberTextSize = TypedValue.applyDimension(2, 160.0f, this.displayMetrics);
        this.smallTitleTextSize = TypedValue.applyDimension(2, 36.0f, this.displayMetrics);
        this.largeTitleTextSize = TypedValue.applyDimension(2, 36.0f, this.displayMetrics);
        this.subtitleTextSize = TypedValue.applyDimension(2, 28.0f, this.displayMetrics);
        this.smallCardHeight = (int) TypedValue.applyDimension(1, 26.0f, this.displayMetrics);
        this.largeCardHeight = (int) TypedValue.applyDimension(1, 46.0f, this.displayMetrics);
        this.smallSpacerWidth = this.smallCardHeight / 7;
        this.largeSpacerWidth = this.largeCardHeight / 8;
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        uiDecorator.applyCornerRadius(this);
        // All four sides use the 12dp horizontal padding; paddingVertical is only used for the gap
        // after the count.
        getContentView().setPadding((int) this.paddingHorizontal, (int) this.paddingHorizontal, (int) this.paddingHorizontal, (int) this.paddingHorizontal);
        this.topRow = new LinearLayout(context);
        this.topRow.setOrientation(0);
        this.topRow.setGravity(16);
        // The height is 0 until setUpWithAward gives this row and stampRows weighted LinearLayout
        // params.
        getContentView().addView(this.topRow, -1, 0);
        this.countView = new AutoSizeTextView(context);
        FontManager.setCustomTypeface(context, this.countView);
        // Unit 0 is pixels, so the 160sp size already converted above is applied unchanged.
        this.countView.setTextSize(0, this.numberTextSize);
        this.countView.setGravity(16);
        this.countView.setTextColor(uiDecorator.getSettings().getTextColor());
        // Negative letter spacing tightens the large digits, and 8dp of right padding (half of
        // paddingVertical) separates them from the text column.
        this.countView.setLetterSpacing(-0.08f);
        this.countView.setPadding(0, 0, (int) (this.paddingVertical / 2), 0);
        this.topRow.addView(this.countView, -2, -2);
        this.titleView = new CustomFontTextView(context);
        this.titleView.setGravity(16);
        this.titleView.setTextColor(uiDecorator.getSettings().getTextColor());
        // Starts in single-line mode; setUpWithAward switches to the large mode when cards are
        // available.
        setTitleTextSize(false);
        this.subtitleView = new CustomFontTextView(context);
        this.subtitleView.setTextSize(0, this.subtitleTextSize);
        // Unlike the title, the subtitle's autosize range tops out at its base size, so it can
        // only shrink.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.subtitleView, (int) this.subtitleTextSize / 4, (int) this.subtitleTextSize, 1, 0);
        this.subtitleView.setGravity(16);
        this.subtitleView.setTextColor(uiDecorator.getSettings().getTextColor());
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setGravity(16);
        textColumn.setOrientation(1);
        // With weight 1 each and height 0, the title and subtitle split the column height equally.
        textColumn.addView(this.titleView, new LinearLayout.LayoutParams(-2, 0, 1.0f));
        textColumn.addView(this.subtitleView, new LinearLayout.LayoutParams(-2, 0, 1.0f));
        this.topRow.addView(textColumn, -2, -2);
        this.stampRows = new LinearLayout(context);
        this.stampRows.setOrientation(1);
        // Gravity 80 (BOTTOM) pins the stamp rows to the bottom of their area. Clipping is turned
        // off here and on each row so stamps can draw outside their row bounds.
        this.stampRows.setGravity(80);
        this.stampRows.setClipChildren(false);
        this.stampRows.setClipToPadding(false);
        getContentView().addView(this.stampRows, -1, 0);
        this.firstStampRow = new LinearLayout(context);
        this.firstStampRow.setClipToPadding(false);
        this.firstStampRow.setClipChildren(false);
        this.firstStampRow.setOrientation(0);
        this.firstStampRow.setGravity(16);
        this.stampRows.addView(this.firstStampRow, new LinearLayout.LayoutParams(-1, -2));
        this.secondStampRow = new LinearLayout(context);
        this.secondStampRow.setClipToPadding(false);
        this.secondStampRow.setClipChildren(false);
        this.secondStampRow.setOrientation(0);
        this.secondStampRow.setGravity(16);
        this.stampRows.addView(this.secondStampRow, new LinearLayout.LayoutParams(-1, -2));
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so only attached cards receive award
        // events.
        this.eventBus.register(this);
    }

    @Subscribe
    public final void onAwardUpdated(final Events.AwardEvent awardEvent) {
        Intrinsics.checkNotNullParameter(awardEvent, "event");
        Award award = getAward();
        if (award == null || !Intrinsics.areEqual(awardEvent.award.getId(), award.getId())) {
            return;
        }
        AwardTextFormatter awardTextFormatter = AwardTextFormatter.INSTANCE;
        Award award2 = awardEvent.award;
        Intrinsics.checkNotNullExpressionValue(award2, "event.award");
        awardTextFormatter.applyPointsUpdate(award, award2);
        setUpWithAward(award);
        // setUpWithAward has just replaced every stamp view, so an animation that was already
        // started is run again on the new stamps.
        if (this.animating) {
            animateIn();
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.eventBus.unregister(this);
        // Disposes stamp starts still pending, so none run on a detached view; the animating flag
        // stays set.
        this.disposables.clear();
    }

    @Override // app.award.ui.AwardCardView
    public void animateIn() {
        this.animating = true;
        Iterable<?> stampRowChildren = ViewUtilsKt.interleave(ViewUtilsKt.getChildViews(this.firstStampRow), ViewUtilsKt.getChildViews(this.secondStampRow));
        ArrayList<StampImageView> stamps = new ArrayList<>();
        for (Object child : stampRowChildren) {
            if (child instanceof StampImageView) {
                stamps.add((StampImageView) child);
            }
        }
        // The Completables in preparations are subscribed one after another, and the stamps are
        // emitted only once all have completed. Zipping with interval(0, 175 ms) releases the
        // stamps at 0, 175, 350 ms and so on. Because the interval ticks on RxJava's computation
        // scheduler, each start is posted to the stamp's own view queue.
        CompositeDisposable compositeDisposable = this.disposables;
        // One preparation Completable per stamp, in stamp order. With no stamps, concat completes
        // at once and nothing is emitted.
        Collection preparations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stamps, 10));
        Iterator<StampImageView> it = stamps.iterator();
        while (it.hasNext()) {
            preparations.add(it.next().getPreparationsCompleteCallback());
        }
        // Once every stamp is prepared, start them one by one, 175 ms apart
        Disposable subscribe = Completable.concat(preparations).andThen(Observable.fromIterable(stamps))
                .zipWith(Observable.interval(0L, 175L, TimeUnit.MILLISECONDS), (stamp, tick) -> passThroughStamp(stamp, tick))
                .subscribe(stamp -> stamp.post(() -> startStampAnimation(stamp)));
        Intrinsics.checkNotNullExpressionValue(subscribe, "concat(animatableStampIm\u2026{ it.startIfAvailable() }");
        // Added to disposables so a later detach cancels stamps that have not started yet.
        DisposableKt.plusAssign(compositeDisposable, subscribe);
    }

    @Override // app.award.ui.AwardCardView
    public void setUpWithAward(final Award award) {
        Intrinsics.checkNotNullParameter(award, "award");
        super.setUpWithAward(award);
        AwardTextFormatter awardTextFormatter = AwardTextFormatter.INSTANCE;
        int stampRedemption = awardTextFormatter.getStampRedemption(award);
        int availableStamps = awardTextFormatter.getAvailableStamps(award);
        int remainderPoints = awardTextFormatter.getRemainderPoints(award);
        Visualisation visualisation = award.getVisualisation();
        String stampImageUrl = visualisation != null ? visualisation.getStampImageUrl() : null;
        boolean noStampImage = stampImageUrl == null || StringsKt.isBlank(stampImageUrl);
        if (!noStampImage) {
            ImageLoader.INSTANCE.prefetch(stampImageUrl);
        }
        // All three text views take the visualisation's text colour, falling back to -1 (opaque
        // white), which replaces the theme colour set in the constructor.
        TextView[] textViews = {this.titleView, this.subtitleView, this.countView};
        for (int i = 0; i < 3; i++) {
            TextView textView3 = textViews[i];
            Visualisation visualisation2 = award.getVisualisation();
            textView3.setTextColor(ViewUtilsKt.toColorOrDefault(visualisation2 != null ? visualisation2.getTextColor() : null, -1));
        }
        // In this layout, the count and pluralised title take three quarters of the height, and
        // one row of small stamps shows progress toward the next card. For example, 2 available
        // cards show "2" next to the available-card copy pluralised for 2.
        if (availableStamps > 0) {
            this.countView.setText(String.valueOf(availableStamps));
            ViewUtilsKt.setVisible(this.countView, true);
            setTitleTextSize(true);
            TextView textView4 = this.titleView;
            Visualisation visualisation3 = award.getVisualisation();
            textView4.setText(PluralFormatter.pluralize(visualisation3 != null ? visualisation3.getAvailableCardCopy() : null, availableStamps));
            ViewUtilsKt.setVisible(this.subtitleView, false);
            this.topRow.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.75f));
            this.stampRows.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.25f));
            Visualisation visualisation4 = award.getVisualisation();
            String nextCardProgressCopy = visualisation4 != null ? visualisation4.getNextCardProgressCopy() : null;
            if (nextCardProgressCopy == null) {
                nextCardProgressCopy = "";
            }
            // A null progress copy counts as blank and hides the first row; otherwise that row
            // holds a 16sp caption above the stamps.
            ViewUtilsKt.setVisible(this.firstStampRow, !StringsKt.isBlank(nextCardProgressCopy));
            this.firstStampRow.removeAllViews();
            ViewUtilsKt.setVisible(this.secondStampRow, true);
            this.secondStampRow.removeAllViews();
            // The second row's left padding is reset because the other layout offsets it.
            this.firstStampRow.setPadding(0, 0, 0, 0);
            this.secondStampRow.setPadding(0, 0, 0, 0);
            if (!StringsKt.isBlank(nextCardProgressCopy)) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CustomFontTextView customFontTextView2 = new CustomFontTextView(context);
                Visualisation visualisation5 = award.getVisualisation();
                customFontTextView2.setTextColor(ViewUtilsKt.toColorOrDefault(visualisation5 != null ? visualisation5.getTextColor() : null, -1));
                customFontTextView2.setText(nextCardProgressCopy);
                customFontTextView2.setTextSize(16.0f);
                // A quarter of the 12dp padding, so 3dp separates the caption from the stamps
                // below.
                customFontTextView2.setPadding(0, 0, 0, (int) (this.paddingHorizontal / 4));
                this.firstStampRow.addView(customFontTextView2, -1, -2);
            }
            // All the small stamps go into the second row alone.
            addStamps(award, false, stampRedemption, remainderPoints, this.secondStampRow);
        } else {
            // In this layout, the count is hidden and the title and subtitle take half the height,
            // with two rows of large stamps below them.
            this.countView.setText(null);
            ViewUtilsKt.setVisible(this.countView, false);
            setTitleTextSize(false);
            this.titleView.setText(award.getTitle());
            TextView textView6 = this.subtitleView;
            Visualisation visualisation7 = award.getVisualisation();
            textView6.setText(visualisation7 != null ? visualisation7.getSubtitleText() : null);
            ViewUtilsKt.setVisible(this.subtitleView, true);
            this.topRow.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.5f));
            this.stampRows.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.5f));
            ViewUtilsKt.setVisible(this.firstStampRow, true);
            this.firstStampRow.removeAllViews();
            ViewUtilsKt.setVisible(this.secondStampRow, true);
            this.secondStampRow.removeAllViews();
            // At density 2 the second row's offset is (92 + 11) / 2 = 51px.
            this.firstStampRow.setPadding(0, 0, 0, 0);
            // Offset the second row by half a stamp so the rows interleave
            this.secondStampRow.setPadding((this.largeCardHeight + this.largeSpacerWidth) / 2, 0, 0, 0);
            // With two rows, stamps alternate between them: the first row gets indices 0, 2, 4 and
            // the second row gets 1, 3.
            addStamps(award, true, stampRedemption, remainderPoints, this.firstStampRow, this.secondStampRow);
        }
    }

    /**
     * Zip combiner that keeps the stamp and drops the interval tick, which only paces the
     * emissions.
     */
    public static final StampImageView passThroughStamp(final StampImageView stampImageView, final Long tick) {
        Intrinsics.checkNotNullParameter(stampImageView, "t1");
        Intrinsics.checkNotNullParameter(tick, "<anonymous parameter 1>");
        return stampImageView;
    }

    /**
     * Runs from the stamp's view queue; startAnimationIfReady decides whether the stamp actually
     * starts.
     */
    public static final void startStampAnimation(final StampImageView stampImageView) {
        stampImageView.startAnimationIfReady();
    }

    /**
     * Creates stampCount stamps and marks the first filledCount as filled, so a filledCount above
     * stampCount fills all of them and 0 fills none. Stamps have wrap-content width and the large
     * or small card height; each spacer is a zero-height view of the matching spacer width. At
     * least one row is needed when stampCount > 0, because i % 0 throws ArithmeticException.
     */
    public final void addStamps(final Award award, final boolean large, final int stampCount, final int filledCount, final ViewGroup... viewGroupArr) {
        // Stamps are dealt round-robin across the given rows, each followed by a spacer
        for (int i = 0; i < stampCount; i++) {
            ViewGroup viewGroup = viewGroupArr[i % viewGroupArr.length];
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            StampImageView stampImageView = new StampImageView(context, 1, 1);
            stampImageView.setUpStamp(award, i < filledCount);
            viewGroup.addView(stampImageView, -2, large ? this.largeCardHeight : this.smallCardHeight);
            viewGroup.addView(new View(getContext()), large ? this.largeSpacerWidth : this.smallSpacerWidth, 0);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
