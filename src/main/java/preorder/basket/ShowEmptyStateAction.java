/*
 * A stateless view action that asks the basket view to show its empty-basket error; callers reuse
 * the shared INSTANCE instead of creating a new object each time.
 */
package preorder.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowEmptyStateAction extends Lambda<Unit> implements Function1<BasketView, Unit> {
    public static final ShowEmptyStateAction INSTANCE = new ShowEmptyStateAction();

    public ShowEmptyStateAction() {
        super(1);
    }

    public final void render(BasketView view) {
        view.showEmptyBasketError();
    }

    @Override
    public Unit invoke(BasketView view) {
        render(view);
        return Unit.INSTANCE;
    }
}
