/*
 * Stateless shared view action that also shows the incomplete-form dialog; the presenter runs it
 * when the credential is valid but the password is null or blank and a password is required.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IncompleteFormFallbackAction extends Lambda implements Function1 {
    public static final IncompleteFormFallbackAction INSTANCE = new IncompleteFormFallbackAction();

    public IncompleteFormFallbackAction() {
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
