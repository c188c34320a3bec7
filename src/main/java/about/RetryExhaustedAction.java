/*
 * Singleton that countVersionTap passes to whenAttached on the sixth consecutive tap. Invoking it
 * with a RetryView calls showDebugConfirmation and returns Unit.
 */
package about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RetryExhaustedAction extends Lambda implements Function1 {
    public static final RetryExhaustedAction INSTANCE = new RetryExhaustedAction();

    public RetryExhaustedAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "$this$runOnView");
        retryView.showDebugConfirmation();
    }

    @Override
    public Object invoke(Object o) {
        // A non-RetryView argument throws ClassCastException.
        applyToView((RetryView) o);
        return Unit.INSTANCE;
    }
}
