/*
 * Singleton that navigateToNextScreen passes to whenAttached when the user is signed in. Invoking
 * it with a StartupView calls openLanding and returns Unit.
 */
package app.startup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RouteToLandingAction extends Lambda implements Function1 {
    public static final RouteToLandingAction INSTANCE = new RouteToLandingAction();

    public RouteToLandingAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupView, "$this$runOnView");
        startupView.openLanding();
    }

    @Override
    public Object invoke(Object o) {
        // A non-StartupView argument throws ClassCastException.
        applyToView((StartupView) o);
        return Unit.INSTANCE;
    }
}
