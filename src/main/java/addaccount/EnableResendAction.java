/*
 * A stateless function object, shared as INSTANCE, that the presenter hands to whenAttached after
 * a successful activation; invoking it with the view calls showCredentialAdded and returns Unit.
 */
package addaccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnableResendAction extends Lambda implements Function1 {
    public static final EnableResendAction INSTANCE = new EnableResendAction();

    public EnableResendAction() {
        super(1);
    }

    public final void applyToView(AddAccountView addAccountView) {
        Intrinsics.checkNotNullParameter(addAccountView, "$this$runOnView");
        addAccountView.showCredentialAdded();
    }

    @Override
    public Object invoke(Object obj) {
        applyToView((AddAccountView) obj);
        return Unit.INSTANCE;
    }
}
