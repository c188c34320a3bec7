/*
 * Stateless singleton that ScreenRetryPresenter.showPrivacyPolicy passes to whenAttached. Invoking
 * it with a RetryView calls showPrivacyPolicy and returns Unit.
 */
package about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginAction extends Lambda implements Function1 {
    public static final LoginAction INSTANCE = new LoginAction();

    public LoginAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "$this$runOnView");
        retryView.showPrivacyPolicy();
    }

    @Override
    public Object invoke(Object o) {
        // A non-RetryView argument throws ClassCastException.
        applyToView((RetryView) o);
        return Unit.INSTANCE;
    }
}
