package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless view action run when the item list becomes empty. It calls showEmptyBasketDialog on the
 * PaymentView.
 */
public final class ShowEmptyAction extends Lambda implements Function1 {
	public static final ShowEmptyAction instance = new ShowEmptyAction();

	public ShowEmptyAction() {
		super(1);
	}

	public final void runOnView( PaymentView $this$runOnView) {
		Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
				$this$runOnView.showEmptyBasketDialog();
				return;
			}

	@Override
	public Object invoke(Object p1) {
		this.runOnView((PaymentView) p1);
		return Unit.INSTANCE;
	}
}
