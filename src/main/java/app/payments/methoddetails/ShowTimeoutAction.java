/*
 * Singleton function that calls showTimeoutError on the given TopUpView. TopUpPresenter uses it
 * when a top-up fails with TopUpTimeoutError.
 */
package app.payments.methoddetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTimeoutAction extends Lambda implements Function1 {
    public static final ShowTimeoutAction INSTANCE = new ShowTimeoutAction();

    public ShowTimeoutAction() {
        super(1);
    }

    public final void invokeOn(TopUpView v) {
        Intrinsics.checkNotNullParameter(v, "$this$runOnView");
        // Takes no message, unlike showTopUpError, so the view shows its own timeout text.
        v.showTimeoutError();
    }

    @Override
    public Object invoke(Object o) {
        invokeOn((TopUpView) o);
        return Unit.INSTANCE;
    }
}
