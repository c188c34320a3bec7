/*
 * An Observable that emits Unit each time the view's tree finishes a global layout and never
 * completes on its own. Each subscriber gets its own listener, which is also its disposable;
 * disposing removes that listener from the view's tree observer.
 */
package app.core.optional;

import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewLayoutObservable extends Observable<Unit> {

    public final View view;

    public ViewLayoutObservable(View view) {

        this.view = view;
    }

    // Emits on every global layout; must be subscribed on the main thread
    @Override
    public void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            GlobalLayoutDisposable disposable = new GlobalLayoutDisposable(this.view, observer);
            // onSubscribe is called first, as Rx requires, before any layout event can reach the
            // observer.
            observer.onSubscribe(disposable);
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(disposable);
            return;
        }
        // Off the main thread the subscriber still receives a disposable before the error, as the
        // Observer contract needs.
        observer.onSubscribe(Disposables.empty());
        observer.onError(new IllegalStateException("Wrong thread (should be main)"));
    }

    public static final class GlobalLayoutDisposable extends MainThreadDisposable implements ViewTreeObserver.OnGlobalLayoutListener {

        public final Observer<? super Unit> observer;
        public final View view;

        public GlobalLayoutDisposable(View view, Observer<? super Unit> observer) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onGlobalLayout() {
            // Skips emission when a layout pass arrives after dispose.
            if (!isDisposed()) {
                this.observer.onNext(Unit.INSTANCE);
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where the view's tree observer
            // may be changed.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
