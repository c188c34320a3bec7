/*
 * Same printing behaviour as LogErrorHandler, as a separate singleton that
 * RewardDetailsDialogFragment passes as the error callback of its delayed loading-state
 * subscription; a non-Throwable argument fails the cast in invoke.
 */
package app.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogLoadingErrorHandler extends Lambda implements Function1 {
    public static final app.reward.LogLoadingErrorHandler INSTANCE = new app.reward.LogLoadingErrorHandler();

    public LogLoadingErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }
}
