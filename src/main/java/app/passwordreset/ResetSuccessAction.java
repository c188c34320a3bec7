package app.passwordreset;

import jk.l_2;

import kk.r_2;
import kk.s_2;

import yj.v_2;

/**
 * Stateless view action run after a successful reset. It only calls the view's handleIntentExtras.
 */
public final class ResetSuccessAction extends s_2 implements l_2<ResetPasswordView, v_2> {
    public static final ResetSuccessAction INSTANCE = new ResetSuccessAction();

    public ResetSuccessAction() {
        super(1);
    }

    @Override
    public v_2 invoke(ResetPasswordView resetPasswordView) {
        ResetPasswordView view = resetPasswordView;
        r_2.h(view, "$this$runOnView");
        view.handleIntentExtras();
        return v_2.a;
    }
}
