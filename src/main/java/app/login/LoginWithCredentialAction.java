/*
 * View action carrying the normalized credential; the presenter runs it in PASSWORD_VERIFY mode so
 * the view navigates to the verified-login screen without a password.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginWithCredentialAction extends Lambda implements Function1 {
    public final String credential;

    public LoginWithCredentialAction(String str) {
        super(1);
        this.credential = str;
    }

    public final void runOnView(LoginView loginView) {
        Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
        loginView.loginWithCredential(this.credential);
    }

    @Override
    public Object invoke(Object p2) {
        runOnView((LoginView) p2);
        return Unit.INSTANCE;
    }
}
