package app.startup;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Sent after a LogoutRequired version response. invoke throws ClassCastException unless it is
 * given a StartupView.
 */
public final class HideProgressAction extends s_2 implements l_2 {
    public static final HideProgressAction INSTANCE = new HideProgressAction();

    public HideProgressAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kk.r_2.h(startupView, "$this$runOnView");
        startupView.setLoadingVisible(false);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return v_2.a;
    }
}
