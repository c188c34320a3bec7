/*
 * Singleton that navigateToNextScreen passes to whenAttached when the user is not signed in.
 * Invoking it with a StartupView calls openWelcome, not a rejection screen.
 */
package app.startup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowVersionRejectedAction extends Lambda implements Function1 {
    public static final ShowVersionRejectedAction INSTANCE = new ShowVersionRejectedAction();

    public ShowVersionRejectedAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startupView, "$this$runOnView");
        startupView.openWelcome();
    }

    @Override
    public Object invoke(Object o) {
        // A non-StartupView argument throws ClassCastException.
        applyToView((StartupView) o);
        return Unit.INSTANCE;
    }
}
