/*
 * Prints a throwable's stack trace and returns Unit. PreOrderMainFragment passes the shared
 * INSTANCE to subscribeObservableOnNextOrError for the stream that drives updatePlaceholder.
 */
package app.hilt.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowablePrinter6 extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowablePrinter6 INSTANCE = new ThrowablePrinter6();

    public ThrowablePrinter6() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }
}
