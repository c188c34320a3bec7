/*
 * Stateless singleton that ScreenRetryPresenter.showWebsite hands to whenAttached. Invoking it
 * with a RetryView calls that view's showWebsite and returns Unit.
 */
package about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MaintenanceAction extends Lambda implements Function1 {
    public static final MaintenanceAction INSTANCE = new MaintenanceAction();

    public MaintenanceAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "$this$runOnView");
        retryView.showWebsite();
    }

    @Override
    public Object invoke(Object o) {
        // A non-RetryView argument throws ClassCastException.
        applyToView((RetryView) o);
        return Unit.INSTANCE;
    }
}
