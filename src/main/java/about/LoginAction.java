package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless shared singleton. invoke throws ClassCastException unless its argument is a RetryView.
 */
public final class LoginAction extends s_2 implements l_2 {
    public static final LoginAction INSTANCE = new LoginAction();

    public LoginAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.showLogin();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
