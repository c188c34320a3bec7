package about;

import jk.l_2;

import kk.s_2;

import yj.v_2;

/**
 * Stateless shared singleton. invoke casts its argument, so a non-RetryView argument throws
 * ClassCastException.
 */
public final class MaintenanceAction extends s_2 implements l_2 {
    public static final MaintenanceAction INSTANCE = new MaintenanceAction();

    public MaintenanceAction() {
        super(1);
    }

    public final void applyToView(RetryView retryView) {
        kk.r_2.h(retryView, "$this$runOnView");
        retryView.showMaintenance();
    }

    @Override
    public Object invoke(Object o) {
        applyToView((RetryView) o);
        return v_2.a;
    }
}
