/*
 * A function object that holds one throwable and, when invoked with the view, passes that
 * throwable's message to showError. The presenter builds a new one for each error, and a null
 * message reaches the view unchanged.
 */
package addaccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAction extends Lambda implements Function1 {
    public final Throwable $throwable;

    public ShowErrorAction(Throwable throwable) {
        super(1);
        this.$throwable = throwable;
    }

    public final void applyToView(AddAccountView addAccountView) {
        Intrinsics.checkNotNullParameter(addAccountView, "$this$runOnView");
        addAccountView.showError(this.$throwable.getMessage());
    }

    @Override
    public Object invoke(Object obj) {
        applyToView((AddAccountView) obj);
        return Unit.INSTANCE;
    }
}
