/*
 * Holds a stateless action run through runOnView after a successful login; it tells the view to
 * process the activity's intent extras.
 */
package login.verified;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessAction extends Lambda implements Function1 {
    public static final LoginSuccessAction INSTANCE = new LoginSuccessAction();

    public final void processExtras(VerifiedLoginView view) {
        view.processIntentExtras();
    }

    public LoginSuccessAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        processExtras((VerifiedLoginView) p1);
        return Unit.INSTANCE;
    }
}
