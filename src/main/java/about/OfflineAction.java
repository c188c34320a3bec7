package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless shared singleton. invoke casts its argument, so anything but a RetryView throws
 * ClassCastException.
 */
public final class OfflineAction extends s_2 implements l_2 {
    public static final OfflineAction INSTANCE = new OfflineAction();

    public OfflineAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.showOffline();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
