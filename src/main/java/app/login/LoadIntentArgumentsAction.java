/*
 * Stateless shared view action run after a successful login; it asks the view to load its intent
 * arguments, which the fragment turns into starting the boot activity with the host activity's
 * extras.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadIntentArgumentsAction extends Lambda implements Function1 {
    public static final LoadIntentArgumentsAction INSTANCE = new LoadIntentArgumentsAction();

    public LoadIntentArgumentsAction() {
        super(1);
    }

    public final void runOnView(LoginView loginView) {
        Intrinsics.checkNotNullParameter(loginView, "$this$runOnView");
        loginView.loadIntentArguments();
    }

    @Override
    public Object invoke(Object p2) {
        runOnView((LoginView) p2);
        return Unit.INSTANCE;
    }

}
