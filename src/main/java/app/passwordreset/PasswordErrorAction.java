/*
 * Singleton view action that makes a ResetPasswordView show its incomplete-form dialog for the
 * PASSWORD step. The presenter passes it to whenAttached when the new password fails validation.
 */
package app.passwordreset;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PasswordErrorAction extends Lambda<Unit> implements Function1<ResetPasswordView, Unit> {
    public static final PasswordErrorAction INSTANCE = new PasswordErrorAction();

    public PasswordErrorAction() {
        super(1);
    }

    @Override
    public Unit invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        Intrinsics.checkNotNullParameter(view, "$this$runOnView");
        view.showIncompleteFormDialog(ResetStep.PASSWORD);
        return Unit.INSTANCE;
    }
}
