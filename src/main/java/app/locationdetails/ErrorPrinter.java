/*
 * Kotlin one-argument function object that prints a thrown error's stack trace and returns Unit.
 * Its shared instance serves as the error handler for the fragment's location subscription.
 */
package app.locationdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorPrinter extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public ErrorPrinter() {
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
