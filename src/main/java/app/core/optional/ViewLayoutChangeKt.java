/*
 * Returns a new stream of layout bounds for a view. Nothing is registered on the view until that
 * stream is subscribed.
 */
package app.core.optional;

import android.graphics.Rect;
import android.view.View;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ViewLayoutChangeKt {
    public static final Observable<Rect> layoutChanges(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return new LayoutChangeObservable(view);
    }
}
