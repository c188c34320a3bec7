/*
 * Singleton view action run after a successful reset. It makes the ResetPasswordView handle its
 * intent extras.
 */
package app.passwordreset;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResetSuccessAction extends Lambda<Unit> implements Function1<ResetPasswordView, Unit> {
    public static final ResetSuccessAction INSTANCE = new ResetSuccessAction();

    public ResetSuccessAction() {
        super(1);
    }

    @Override
    public Unit invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        Intrinsics.checkNotNullParameter(view, "$this$runOnView");
        view.handleIntentExtras();
        return Unit.INSTANCE;
    }
}
