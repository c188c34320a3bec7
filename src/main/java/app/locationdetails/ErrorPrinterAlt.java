/*
 * Kotlin one-argument function object that prints a thrown error's stack trace and returns Unit.
 * The fragment uses its shared instance as the error handler for the favourite-state subscription.
 */
package app.locationdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorPrinterAlt extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorPrinterAlt INSTANCE = new ErrorPrinterAlt();

    public ErrorPrinterAlt() {
        super(1);
    }

    public final void printError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Unit invoke(Throwable it) {
        printError(it);
        return Unit.INSTANCE;
    }
}
