package app.startup;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Sent on an UpdateRequired version response. invoke throws ClassCastException unless it is given
 * a StartupView.
 */
public final class ShowProgressAction extends s_2 implements l_2 {
    public static final ShowProgressAction INSTANCE = new ShowProgressAction();

    public ShowProgressAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kk.r_2.h(startupView, "$this$runOnView");
        startupView.setLoadingVisible(true);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return v_2.a;
    }
}
