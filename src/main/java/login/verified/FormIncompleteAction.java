/*
 * Holds a stateless action that presenters pass to runOnView; applied to the view, it opens the
 * form-incomplete dialog and returns Unit.
 */
package login.verified;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FormIncompleteAction extends Lambda implements Function1 {
    public static final FormIncompleteAction INSTANCE = new FormIncompleteAction();

    public final void showFormIncomplete(VerifiedLoginView view) {
        view.showFormIncompleteDialog();
    }

    public FormIncompleteAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        showFormIncomplete((VerifiedLoginView) p1);

        return Unit.INSTANCE;
    }
}
