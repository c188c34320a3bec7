/*
 * Prints a throwable's stack trace and returns Unit. PreOrderMainFragment passes the shared
 * INSTANCE to subscribeObservableOnNextOrError for the stream that drives updateToolbarActions.
 */
package app.hilt.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowablePrinter2 extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowablePrinter2 INSTANCE = new ThrowablePrinter2();

    public ThrowablePrinter2() {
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
