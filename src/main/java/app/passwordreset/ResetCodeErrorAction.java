/*
 * Singleton view action that makes a ResetPasswordView show its incomplete-form dialog for the
 * RESET_CODE step. The presenter passes it to whenAttached when the reset code is blank.
 */
package app.passwordreset;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResetCodeErrorAction extends Lambda<Unit> implements Function1<ResetPasswordView, Unit> {
    public static final ResetCodeErrorAction INSTANCE = new ResetCodeErrorAction();

    public ResetCodeErrorAction() {
        super(1);
    }

    @Override
    public Unit invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        Intrinsics.checkNotNullParameter(view, "$this$runOnView");
        view.showIncompleteFormDialog(ResetStep.RESET_CODE);
        return Unit.INSTANCE;
    }
}
