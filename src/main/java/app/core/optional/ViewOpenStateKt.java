/*
 * Returns a new open/closed stream for a view. Each subscription watches the view's layout
 * separately.
 */
package app.core.optional;

import android.view.View;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ViewOpenStateKt {
    public static final Observable<OpenStateObservable.OpenState> openStateObservable(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return new OpenStateObservable(view);
    }
}
