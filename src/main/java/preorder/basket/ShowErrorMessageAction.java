/*
 * A view action that shows a throwable's message on the basket view, falling back to the
 * presenter's generic error_abstract string when the message is null. invoke renders and returns
 * Unit, so the action can be passed to whenAttached.
 */
package preorder.basket;

import com.theporter.app.R;

import app.core.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorMessageAction extends Lambda<Unit> implements Function1<BasketView, Unit> {
    public final Throwable $error;
    public final PreOrderPresenter this$0;

    public ShowErrorMessageAction(Throwable error, PreOrderPresenter preOrderPresenter) {
        super(1);
        this.$error = error;
        this.this$0 = preOrderPresenter;
    }

    public final void render(BasketView view) {
        String message;
        String errorMessage = this.$error.getMessage();
        // Only null triggers the fallback, and the presenter's resources are read only on that
        // path; any non-null message is shown unchanged.
        if (errorMessage == null) {
            AppResources resources = this.this$0.resourceManager;
            String string = resources.getString(R.string.error_abstract);
            message = string;
        } else {
            message = errorMessage;
        }
        view.showError(message);
    }

    @Override
    public Unit invoke(BasketView view) {
        render(view);
        return Unit.INSTANCE;
    }
}
