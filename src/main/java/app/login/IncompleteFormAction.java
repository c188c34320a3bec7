/*
 * Stateless view action, held as one shared instance, that makes the login view show its
 * incomplete-form dialog; the presenter runs it when the normalized credential fails validation.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IncompleteFormAction extends Lambda implements Function1 {
    public static final IncompleteFormAction INSTANCE = new IncompleteFormAction();

    public IncompleteFormAction() {
        super(1);
    }

    public final void runOnView(LoginView loginView) {
        Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
        loginView.showIncompleteFormDialog();
    }

    @Override
    public Object invoke(Object p2) {
        runOnView((LoginView) p2);
        return Unit.INSTANCE;
    }

}
