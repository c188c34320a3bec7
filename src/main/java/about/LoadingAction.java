/*
 * Stateless singleton that ScreenRetryPresenter.showFaq passes to whenAttached. Invoking it with a
 * RetryView calls that view's showFaq and returns Unit.
 */
package about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoadingAction extends Lambda implements Function1 {
    public static final LoadingAction INSTANCE = new LoadingAction();

    public LoadingAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "$this$runOnView");
        retryView.showFaq();
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a RetryView throws ClassCastException.
        applyToView((RetryView) o);
        return Unit.INSTANCE;
    }
}
