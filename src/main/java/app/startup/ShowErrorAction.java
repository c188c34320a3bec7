package app.startup;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Unlike the other actions it carries per-call state, so a new one is built for every error. The
 * throwable can be null.
 */
public final class ShowErrorAction extends s_2 implements l_2 {
    public final boolean $updateStatus;
    public final Throwable $throwable;

    public ShowErrorAction(boolean $updateStatus, Throwable $throwable) {
        super(1);
        this.$updateStatus = $updateStatus;
        this.$throwable = $throwable;
    }

    public final void applyToView(StartupView startupView) {
        kk.r_2.h(startupView, "$this$runOnView");
        startupView.showError(this.$updateStatus, this.$throwable);
    }

    @Override
    public Object invoke(Object o) {
        applyToView((StartupView) o);
        return v_2.a;
    }
}
