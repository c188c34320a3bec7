package app.passwordreset;

import jk.l_2;

import kk.r_2;
import kk.s_2;

import yj.v_2;

/**
 * Stateless view action reused through INSTANCE. It flags the reset-code step as incomplete when
 * submitNewPassword rejects the code.
 */
public final class ResetCodeErrorAction extends s_2 implements l_2<ResetPasswordView, v_2> {
    public static final ResetCodeErrorAction INSTANCE = new ResetCodeErrorAction();

    public ResetCodeErrorAction() {
        super(1);
    }

    @Override
    public v_2 invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        r_2.h(view, "$this$runOnView");
        view.showIncompleteFormDialog(ResetStep.RESET_CODE);
        return v_2.a;
    }
}
