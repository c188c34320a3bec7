/*
 * Turns a view's layout changes into an RxJava stream of its new bounds as Rect values.
 * Subscribing on the main thread creates one listener object that is both the subscriber's
 * Disposable and the view's OnLayoutChangeListener. Each layout pass then emits left, top, right
 * and bottom, and disposing removes the listener from the view.
 */
package app.core.optional;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeObservable extends Observable<Rect> {
    public final View view;

    /**
     * Create an observable which emits the new layout bounds of `view` on each layout change.
     *
     * @param view the source of layout bounds.
     */
    public LayoutChangeObservable(View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Rect> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Off the main looper the view is never touched. The observer still gets onSubscribe
        // first, as the Rx contract requires, and then the error.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            observer.onSubscribe(Disposables.empty());
            final Throwable throwable = new IllegalStateException("Wrong thread (should be main)");
            observer.onError(throwable);

            return;
        } else {
            LayoutChangeListener listener = new LayoutChangeListener(view, observer);
            // onSubscribe comes before registration, so the observer holds its disposable before
            // any layout event can reach it.
            observer.onSubscribe(listener);
            view.addOnLayoutChangeListener(listener);
        }
    }

    public static final class LayoutChangeListener extends MainThreadDisposable implements View.OnLayoutChangeListener {
        public final View view;
        public final Observer<? super Rect> observer;

        public LayoutChangeListener(View view, Observer<? super Rect> observer) {
            super();
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout events that arrive after dispose but before the listener is removed on the
            // main thread are dropped here.
            if (!isDisposed()) {
                observer.onNext(new Rect(left, top, right, bottom));
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this once, on the main thread, whichever thread called
            // dispose.
            view.removeOnLayoutChangeListener(this);
        }
    }
}
