package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless shared singleton. invoke casts its argument, so anything but a RetryView throws
 * ClassCastException.
 */
public final class UpdateAction extends s_2 implements l_2 {
    public static final UpdateAction INSTANCE = new UpdateAction();

    public UpdateAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.showUpdate();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
