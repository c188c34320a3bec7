/*
 * Shows an award stamp that fades in, optionally rotated and shifted at random, with a source
 * chosen per award. setUpStamp stores the award and calls updateStamp, which publishes a drawable
 * factory onto a BehaviorSubject, either directly (placeholder ring or default oval) or later
 * through the Picasso target. While the view is attached, a subscription passes each distinct
 * factory to applyDrawable, which builds a one-shot fade animation and completes
 * preparationsComplete. startAnimationIfReady runs that animation; if no drawable is set yet, it
 * sets pendingAnimation so applyDrawable starts it once one arrives.
 */
package app.award.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import app.core.optional.OffsetDrawable;
import app.core.optional.ViewUtilsKt;

import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dorvono.peppersdk.model.awards.Award;
import com.dorvono.peppersdk.model.awards.Visualisation;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class StampImageView extends AspectRatioImageView {
    public static final Companion COMPANION = new Companion();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the latest drawable factory; because it is a BehaviorSubject, a factory published
     * while detached is replayed to the subscription made in onAttachedToWindow.
     */
    public final BehaviorSubject<Function0<Drawable>> drawableSubject;
    public final float baseSize;
    public Award award;
    /**
     * When false, updateStamp never loads from the network and shows only the placeholder ring,
     * and startAnimationIfReady does nothing.
     */
    public boolean loadImage;
    /**
     * Set when an animation was requested before any drawable existed; applyDrawable checks it and
     * starts the animation itself.
     */
    public boolean pendingAnimation;
    /**
     * Once true, applyDrawable ignores every later factory, so a started stamp is not replaced.
     */
    public boolean animationStarted;
    public int strokeW;
    public Integer stampColor;
    /**
     * The same target instance is used for both load and cancelRequest, so a new updateStamp can
     * cancel the earlier award's request; keeping it in a field also holds a strong reference,
     * since Picasso keeps targets only weakly.
     */
    public final Target stampCallback;
    /**
     * Completed by the first applyDrawable; later onComplete calls have no further effect on a
     * CompletableSubject.
     */
    public final CompletableSubject preparationsComplete;

    public StampImageView(Context context, int defStyle, int defDrawableRes) {
        super(context, defStyle, defDrawableRes);
        BehaviorSubject<Function0<Drawable>> subject = BehaviorSubject.create();
        this.drawableSubject = subject;
        // Publishes the loaded bitmap, or the default stamp when loading gives nothing
        this.stampCallback = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    drawableSubjectOf(StampImageView.this).onNext(new BitmapStampSupplier(StampImageView.this, bitmap));
                } else {
                    drawableSubjectOf(StampImageView.this).onNext(new FallbackStampSupplier(StampImageView.this));
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                drawableSubjectOf(StampImageView.this).onNext(new DefaultStampSupplier(StampImageView.this));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        CompletableSubject completable = CompletableSubject.create();
        this.preparationsComplete = completable;
        // Unit 1 is dip, so baseSize is 16dp in pixels; at density 2.0 it is 32px.
        this.baseSize = TypedValue.applyDimension(1, 16.0f, getContext().getResources().getDisplayMetrics());
        // At 32px this gives a stroke of 3 (32/10 = 3.2 truncated), and the padding below becomes
        // 5 (32/6 ≈ 5.33).
        this.strokeW = (int) (this.baseSize / ((float) 10));
        int pixels = (int) (this.baseSize / ((float) 6));
        setPadding(pixels, pixels, pixels, pixels);
    }

    private final Drawable getDefaultStampDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 1 is an oval; filled and stroked in the same colour, it gives a solid disc.
        drawable.setShape(1);
        drawable.setColor(ColorStateList.valueOf(getStampColor()));
        drawable.setStroke(this.strokeW, getStampColor());
        return drawable;
    }

    /**
     * Only a stroked outline with no fill: the empty ring kept as the background behind the stamp.
     */
    private final Drawable getStampPlaceholderDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(1);
        drawable.setStroke(this.strokeW, getStampColor());
        return drawable;
    }

    /**
     * Does nothing until an award is set; otherwise it picks one of three sources: the placeholder
     * ring when images are off, the default disc when the URL is null or blank, or a Picasso load
     * that reports through stampCallback.
     */
    public final void updateStamp() {
        Award award = this.award;
        if (award == null) {
            return;
        }
        // Cancels any load still pending on this target, so a late bitmap from a previous award
        // cannot overwrite the new stamp.
        Picasso.get().cancelRequest(this.stampCallback);
        if (!this.loadImage) {
            this.drawableSubject.onNext(() -> placeholderStampOf(this));
        } else {
            Visualisation visualisation = award.getVisualisation();
            String imageUrl = visualisation != null ? visualisation.getStampImageUrl() : null;
            if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
                this.drawableSubject.onNext(() -> defaultStampOf(this));
            } else {
                Picasso.get().load(imageUrl).into(this.stampCallback);
            }
        }
        // The background ring is applied on every call, whatever source was chosen above.
        setBackground(getStampPlaceholderDrawable());
    }

    /**
     * Calls the factory once, wraps the result so it can be shifted, and shows it inside a
     * two-frame AnimationDrawable that is left stopped until startAnimationIfReady calls start().
     */
    public final void applyDrawable(Function0<? extends Drawable> drawableFactory) {
        if (!this.animationStarted) {
            boolean randomise = false;
            OffsetDrawable offsetDrawable = new OffsetDrawable(drawableFactory.invoke());
            // Fades from a transparent frame into the stamp
            AnimationDrawable stampAnimationDrawable = new AnimationDrawable();
            // The first frame is fully transparent, so nothing shows until the animation moves to
            // the stamp frame and fades it in over 250ms.
            stampAnimationDrawable.addFrame(new ColorDrawable(0), 0);
            stampAnimationDrawable.addFrame(offsetDrawable, 0);
            stampAnimationDrawable.setEnterFadeDuration(250);
            stampAnimationDrawable.setOneShot(true);
            setImageDrawable(stampAnimationDrawable);
            Award award = this.award;
            if (award != null) {
                Visualisation visualisation = award.getVisualisation();
                if (visualisation != null) {
                    randomise = visualisation.isRandomiseStampPositions();
                }
            }
            // Only awards whose visualisation asks for random positions get a rotation and offset;
            // a missing award or visualisation counts as false.
            if (randomise) {
                setRotation((float) getRandomRotation());
                offsetDrawable.setOffset(getRandomTranslation(), getRandomTranslation());
            }
            this.preparationsComplete.onComplete();
            // Completes a start that was requested earlier while getDrawable() was still null.
            if (this.pendingAnimation) {
                startAnimationIfReady();
            }
        }
    }

    private final int getRandomRotation() {
        // nextInt's upper bound is exclusive, so rotations fall in 0 to 359 degrees.
        return Random.Default.nextInt(0, 360);
    }

    private final float getRandomTranslation() {
        // With baseSize 32px, both bounds truncate to ±10, giving offsets from -10 to 9 pixels on
        // each axis.
        return (float) Random.Default.nextInt((int) (-this.baseSize / 3), (int) (this.baseSize / 3));
    }

    /**
     * An explicit stampColor set on the view takes precedence over the colour string from the
     * award's visualisation.
     */
    private final int getStampColor() {
        Visualisation visualisation;
        Integer color = this.stampColor;
        if (color != null) {
            return color.intValue();
        }
        Award award = this.award;
        String colourString = null;
        if (!(award == null || (visualisation = award.getVisualisation()) == null)) {
            colourString = visualisation.getStampColor();
        }
        // Passes -1, opaque white, to toColorOrDefault as its default.
        return ViewUtilsKt.toColorOrDefault(colourString, -1);
    }

    /**
     * Both fields must be set before updateStamp runs, because it reads them to choose the stamp
     * source.
     */
    public final void setUpStamp(Award award, boolean loadImage) {
        this.award = award;
        this.loadImage = loadImage;
        updateStamp();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CompositeDisposable disposables = this.disposables;
        // Only factories that differ from the previous one by equals reach applyDrawable.
        Observable<Function0<Drawable>> distinctUntilChanged = this.drawableSubject.distinctUntilChanged();
        DisposableKt.plusAssign(disposables, ViewUtilsKt.subscribeObservableOnNextOrError(distinctUntilChanged, drawableFactory -> {
            showStamp(this, drawableFactory);
            return Unit.INSTANCE;
        }, ThrowableLogger.INSTANCE));
    }

    @Override
    public void onDetachedFromWindow() {
        // clear rather than dispose keeps the composite usable, so the next attach can add a new
        // subscription.
        this.disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Only acts when images are being loaded; if the current drawable is not Animatable and not
     * null, nothing changes.
     */
    public final void startAnimationIfReady() {
        if (this.loadImage) {
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
                this.pendingAnimation = false;
                this.animationStarted = true;
            } else if (drawable == null) {
                // Nothing to animate yet; start once the drawable is applied
                this.pendingAnimation = true;
            }
        }
    }

    public final int getStrokeW() {
        return this.strokeW;
    }

    public final void setStrokeW(int value) {
        this.strokeW = value;
    }

    public final void setStampColor(Integer value) {
        this.stampColor = value;
    }

    public final boolean isAnimationStarted() {
        return this.animationStarted;
    }

    public final io.reactivex.Completable getPreparationsCompleteCallback() {
        return this.preparationsComplete;
    }

    /**
     * Static accessors that let the supplier classes and lambdas reach the private drawable
     * builders and the subject.
     */
    public static final Drawable defaultStampOf(StampImageView stampImageView) {
        return stampImageView.getDefaultStampDrawable();
    }

    public static final void showStamp(StampImageView stampImageView, Function0 drawableFactory) {
        stampImageView.applyDrawable(drawableFactory);
    }

    public static final BehaviorSubject drawableSubjectOf(StampImageView stampImageView) {
        return stampImageView.drawableSubject;
    }

    public static final Drawable placeholderStampOf(StampImageView stampImageView) {
        return stampImageView.getStampPlaceholderDrawable();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
