package app.core.optional;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits OPEN or CLOSED once per event from ViewLayoutObservable. OPEN means
 * ViewUtilsKt.isViewLaidOut reported the view as laid out at that moment.
 */
public final class OpenStateObservable extends Observable<OpenStateObservable.OpenState> {
    public enum OpenState {
        OPEN,
        CLOSED
    }

    public final View view;

    public OpenStateObservable(View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public static final OpenState toOpenState(OpenStateObservable observable, Unit it) {
        Intrinsics.checkNotNullParameter(observable, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return ViewUtilsKt.isViewLaidOut(observable.view) ? OpenState.OPEN : OpenState.CLOSED;
    }

    /**
     * Each subscriber gets its own ViewLayoutObservable on the same view.
     */
    @Override
    public void subscribeActual(Observer<? super OpenState> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        new ViewLayoutObservable(view)
                .map((it) -> toOpenState(this, it))
                .subscribe(observer);
    }
}
