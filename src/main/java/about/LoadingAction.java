package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless shared singleton. Passing invoke anything but a RetryView throws ClassCastException
 * from the cast.
 */
public final class LoadingAction extends s_2 implements l_2 {
    public static final LoadingAction INSTANCE = new LoadingAction();

    public LoadingAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.showLoading();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
