/*
 * Singleton one-argument function that calls showLowBalanceWarning on the given TopUpView.
 * TopUpPresenter runs it through runOnView when auto top-up is switched on and the balance is
 * under 10.
 */
package app.payments.methoddetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowLowBalanceAction extends Lambda implements Function1 {

    public static final ShowLowBalanceAction INSTANCE = new ShowLowBalanceAction();

    public ShowLowBalanceAction() {
        super(1);
    }

    public final void invokeOn(TopUpView v) {
        // A null view throws here, with the given name in the error message.
        Intrinsics.checkNotNullParameter(v, "$this$runOnView");
        v.showLowBalanceWarning();
    }

    @Override
    public Object invoke(Object o) {
        // The Object argument must be a TopUpView. The result is always Unit.
        invokeOn((TopUpView) o);
        return Unit.INSTANCE;
    }
}
