package app.passwordreset;

import jk.l_2;

import kk.r_2;
import kk.s_2;

import yj.v_2;

/**
 * Stateless view action reused through INSTANCE. It flags the password step as incomplete after
 * the new password is rejected.
 */
public final class PasswordErrorAction extends s_2 implements l_2<ResetPasswordView, v_2> {
    public static final PasswordErrorAction INSTANCE = new PasswordErrorAction();

    public PasswordErrorAction() {
        super(1);
    }

    @Override
    public v_2 invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        r_2.h(view, "$this$runOnView");
        view.showIncompleteFormDialog(ResetStep.PASSWORD);
        return v_2.a;
    }
}
