/*
 * View that recognises several fingers pressed at once. Each pointer-down event pushes a snapshot
 * of all current pointer positions into a subject. While the view is attached, that stream is
 * debounced by 50 ms, so a burst of finger landings yields only its last snapshot. notifyPoints
 * then sorts each snapshot by size: five points go to the detection callback, and two to four go
 * to the not-enough callback. The subscription is made on attach and cleared on detach.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.optional.ViewUtilsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class StampDetectorView extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the subscription made in onAttachedToWindow.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A PublishSubject has no buffer, so snapshots pushed while nothing is subscribed, such as
     * while detached, are lost.
     */
    public final PublishSubject<List<PointF>> pointsEmitter;
    public final View.OnTouchListener touchListener;
    public Function1<? super List<? extends PointF>, Unit> detectionCallback;
    public Function1<? super Integer, Unit> notEnoughPointsCallback;

    public StampDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        PublishSubject<List<PointF>> pointsEmitter = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(pointsEmitter, "create<List<PointF>>()");
        this.pointsEmitter = pointsEmitter;
        this.touchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return StampDetectorView.onTouch(StampDetectorView.this, v, event);
            }
        };
        registerTouchListener();
    }

    // Five touch points make a stamp; two to four are reported as not enough
    public final void notifyPoints(List<? extends PointF> points) {
        // Exactly five points count as a detection. Sizes 2, 3 and 4 report their size, while 0
        // (from an error), 1, or 6 and more are ignored.
        if (points.size() == 5) {
            Function1<? super List<? extends PointF>, Unit> function1 = detectionCallback;
            if (function1 == null) {
                return;
            }
            function1.invoke(points);
            return;
        }
        int size = points.size();
        if (!(2 <= size && size < 5) || notEnoughPointsCallback == null) {
            return;
        }
        Function1<? super Integer, Unit> function12 = notEnoughPointsCallback;
        if (function12 != null) {
            function12.invoke(Integer.valueOf(points.size()));
        }
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        // With no detection callback, the listener does not consume touches. Returning true
        // otherwise keeps the rest of each gesture coming to this view.
        if (detectionCallback == null) {
            return false;
        }
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        switch (action) {
            // 5 is MotionEvent.ACTION_POINTER_DOWN, meaning a second or later finger has landed.
            // The first finger's ACTION_DOWN is not recorded, so a one-finger touch never yields a
            // snapshot.
            case 5:
                ArrayList<PointF> pressRecords = new ArrayList<>(pointerCount);

                // getX and getY take a pointer index, so the loop reads every pointer currently
                // down, including the one that just landed.
                for (int id = 0; id < pointerCount; id++) {
                    PointF pointRecord = new PointF(event.getX(id), event.getY(id));
                    pressRecords.add(pointRecord);
                }

                pointsEmitter.onNext(pressRecords);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CompositeDisposable compositeDisposable = disposables;

        // Suppose five fingers land 10 ms apart, giving snapshots of 2, 3, 4 and 5 points. Since
        // each gap is under 50 ms, only the 5-point list gets through. A pause longer than 50 ms
        // after the third finger would also emit a 3-point list.
        Observable<List<PointF>> pointsEmitter = this.pointsEmitter
                .debounce(50L, TimeUnit.MILLISECONDS)
                .onErrorReturn(new Function<Throwable, List<PointF>>() {
                    @Override
                    public final List<PointF> apply(Throwable throwable) {
                        // An error becomes an empty list, which notifyPoints ignores. The stream
                        // then completes, so no more snapshots are handled until the next attach
                        // resubscribes.
                        return StampDetectorView.emptyListOnError(throwable);
                    }
                });

        Intrinsics.checkNotNullExpressionValue(pointsEmitter, "pointsEmitter\n          \u2026rorReturn { emptyList() }");

        DisposableKt.plusAssign(compositeDisposable, ViewUtilsKt.subscribeObservableOnNextOrError(pointsEmitter, new Function1<List<? extends PointF>, Unit>() {
            @Override
            public final Unit invoke(List<? extends PointF> it) {
                StampDetectorView.forwardPoints(StampDetectorView.this, it);
                return Unit.INSTANCE;
            }
        }, StampDetectorView$ErrorPrinter.INSTANCE));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear rather than dispose, so the same container accepts the subscription made on the
        // next attach.
        disposables.clear();
    }

    public final Function1<List<? extends PointF>, Unit> getDetectionCallback() {
        return (Function1<List<? extends PointF>, Unit>) (Function1) detectionCallback;
    }

    public final Function1<Integer, Unit> getNotEnoughPointsCallback() {
        return (Function1<Integer, Unit>) notEnoughPointsCallback;
    }

    public final void setDetectionCallback(Function1<? super List<? extends PointF>, Unit> function1) {
        detectionCallback = function1;
    }

    public final void setNotEnoughPointsCallback(Function1<? super Integer, Unit> function1) {
        notEnoughPointsCallback = function1;
    }

    public final void registerTouchListener() {
        setOnTouchListener(touchListener);
    }
    public static final void forwardPoints(StampDetectorView this$0, List it) {
        this$0.notifyPoints(it);
    }

    public static final List emptyListOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.emptyList();
    }

    public static final boolean onTouch(StampDetectorView this$0, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(event, "event");
        return this$0.handleTouchEvent(event);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
