/*
 * Error callback for the ordering journey picker in showOrderingScenarioPicker: the shared
 * INSTANCE logs the failure and returns Unit, showing nothing to the user.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import app.core.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PickScenarioErrorHandler extends Lambda implements Function1 {
    public static final PickScenarioErrorHandler INSTANCE = new PickScenarioErrorHandler();

    public PickScenarioErrorHandler() {
        super(1);
    }

    public final void logError(Throwable error) {
        Logger.INSTANCE.logError("Failed to pick a scenario", error);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument fails with ClassCastException.
        logError((Throwable) o);
        return Unit.INSTANCE;
    }
}
