/*
 * View action that handleCheckoutError runs for a PepperError. Against a BillView it shows the
 * error's own message. When that message is null, it shows the localized string for the fallback
 * resource id, read through the presenter's resource manager.
 */
package app.core.util;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.view.BillView;

import kotlin.Unit;

public final class ErrorMessageViewAction extends Lambda implements Function1 {
    public final Throwable $throwable;

    public final CheckoutPresenter this$0;

    public final int fallbackMessageRes$inlined;

    public final void runOnView(BillView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");

        String msg = $throwable.getMessage();
        if (msg == null) {
            msg = CheckoutPresenter.getResourceManager(this.this$0).getString(fallbackMessageRes$inlined);
            Intrinsics.checkNotNullExpressionValue(msg, "resourceManager.getString(fallbackErrorMessage)");
        }

        $this$runOnView.showError(msg);
    }

    public ErrorMessageViewAction(Throwable throwable, CheckoutPresenter presenter, int fallbackMessageRes) {
        super(1);
        this.$throwable = throwable;
        this.this$0 = presenter;
        this.fallbackMessageRes$inlined = fallbackMessageRes;
    }

    /**
     * Adapts the generic Function1 call to runOnView and returns Unit, as whenAttached expects.
     */
    @Override
    public Object invoke(Object view) {
        this.runOnView((BillView) view);
        return Unit.INSTANCE;
    }
}
