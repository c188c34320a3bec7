/*
 * View action that shows a RestError's message, or a fallback string looked up through the
 * presenter's resource manager when the error has no message. Example: a RestError with a null
 * message and the fallback R.string.error_abstract shows that resource's text.
 */
package app.bill.main;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MessageErrorAction extends Lambda implements Function1 {

    public final Throwable error;

    public final BillMainPresenter presenter;

    public final int fallbackMessageId;

    public MessageErrorAction(
        Throwable error,
        BillMainPresenter presenter,
        int fallbackMessageId) {
        super(1);
        this.error = error;
        this.presenter = presenter;
        this.fallbackMessageId = fallbackMessageId;
    }

    public final void runOnView(BillMainView $this$runOnView) {
        String message = error.getMessage();
        // Without a message, fallbackMessageId is resolved through the presenter's
        // resourceManager.
        if (message == null) {
            message = BillMainPresenter.getResourceManager(presenter).getString(fallbackMessageId);
            Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(fallbackErrorMessage)");
        }
        $this$runOnView.showMessage(message);
    }

    @Override
    public Object invoke(Object o) {
        runOnView((BillMainView) o);
        return Unit.INSTANCE;
    }
}
