/*
 * Error callback for the award and screen-mode subscription in
 * RewardDetailsDialogFragment.setupViews: invoke casts its argument to Throwable, prints its stack
 * trace and returns Unit.
 */
package app.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogErrorHandler extends Lambda implements Function1 {
    public static final app.reward.LogErrorHandler INSTANCE = new app.reward.LogErrorHandler();

    public LogErrorHandler() {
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
