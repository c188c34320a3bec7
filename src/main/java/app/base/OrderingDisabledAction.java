/*
 * A single shared, stateless Function1 that, given a RecommendationView, calls its
 * showOrderingDisabled and returns Unit. The presenter hands this instance to whenAttached when
 * ordering is switched off.
 */
package app.base;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OrderingDisabledAction extends Lambda implements Function1 {
    public static final OrderingDisabledAction instance = new OrderingDisabledAction();

    @Override
    public Object invoke(Object o) {
        this.runOnView((RecommendationView) o);
        return Unit.INSTANCE;
    }

    public OrderingDisabledAction() {
        super(1);
    }

    public final void runOnView(RecommendationView $this$runOnView) {
        $this$runOnView.showOrderingDisabled();
    }
}
