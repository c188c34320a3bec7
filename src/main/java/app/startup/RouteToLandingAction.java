package app.startup;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless singleton, sent when storageHelper reports a login. invoke throws ClassCastException
 * for a non-StartupView argument.
 */
public final class RouteToLandingAction extends s_2 implements l_2 {
    public static final RouteToLandingAction INSTANCE = new RouteToLandingAction();

    public RouteToLandingAction() {
        super(1);
    }

    public final void applyToView(StartupView startupView) {
        kk.r_2.h(startupView, "$this$runOnView");
        startupView.openLanding();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return v_2.a;
    }
}
