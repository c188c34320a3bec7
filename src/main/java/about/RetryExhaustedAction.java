package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Sent once the retry count passes five. invoke casts to RetryView, so any other argument throws
 * ClassCastException.
 */
public final class RetryExhaustedAction extends s_2 implements l_2 {
    public static final RetryExhaustedAction INSTANCE = new RetryExhaustedAction();

    public RetryExhaustedAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.refresh();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
