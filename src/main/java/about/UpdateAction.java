/*
 * Stateless singleton that ScreenRetryPresenter.showTerms hands to whenAttached. Invoking it with
 * a RetryView calls showTerms and returns Unit.
 */
package about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UpdateAction extends Lambda implements Function1 {
    public static final UpdateAction INSTANCE = new UpdateAction();

    public UpdateAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "$this$runOnView");
        retryView.showTerms();
    }

    @Override
    public Object invoke(Object o) {
        // A non-RetryView argument throws ClassCastException.
        applyToView((RetryView) o);
        return Unit.INSTANCE;
    }
}
