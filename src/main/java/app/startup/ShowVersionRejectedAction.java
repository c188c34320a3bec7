package app.startup;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless singleton, sent from navigateToNextScreen when storageHelper reports no login. A
 * non-StartupView argument throws ClassCastException.
 */
public final class ShowVersionRejectedAction extends s_2 implements l_2 {
    public static final ShowVersionRejectedAction INSTANCE = new ShowVersionRejectedAction();

    public ShowVersionRejectedAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kk.r_2.h(startupView, "$this$runOnView");
        startupView.showVersionRejected();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return v_2.a;
    }
}
