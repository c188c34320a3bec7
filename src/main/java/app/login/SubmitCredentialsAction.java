/*
 * Stateless shared view action the presenter runs on a forgot-password tap; it makes the view open
 * the forgot-password screen with the credential currently typed.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitCredentialsAction extends Lambda implements Function1 {

    public static final SubmitCredentialsAction INSTANCE = new SubmitCredentialsAction();

    public SubmitCredentialsAction() {
        super(1);
    }

    public final void runOnView(LoginView loginView) {
        Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
        loginView.showForgotPassword();
    }

    @Override
    public Object invoke(Object p2) {
        runOnView((LoginView) p2);
        return Unit.INSTANCE;
    }

}
