/*
 * Shared stateless view action that finishes the PaymentView it receives. handleOrderError2 runs
 * it when a retry was cancelled because there was no internet connection.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseAction extends Lambda implements Function1 {
	public static final CloseAction instance = new CloseAction();

	public CloseAction() {
		super(1);
	}

	public final void runOnView( PaymentView $this$runOnView) {
		Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
				$this$runOnView.finish();
			}

	@Override
	public Object invoke(Object p1) {
		this.runOnView((PaymentView) p1);
			return Unit.INSTANCE;
	}
}
