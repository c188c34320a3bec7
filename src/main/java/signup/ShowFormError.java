/*
 * Singleton function object the presenter runs when registration fails with a FormError; it calls
 * showInvalidForm on the given view. The parameter check throws on a null view, and invoke returns
 * Unit.
 */
package signup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowFormError extends Lambda implements Function1 {
    public static final ShowFormError INSTANCE = new ShowFormError();

    public final void showFormError(@NonNull SignUpView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.showInvalidForm();
    }

    public ShowFormError() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        showFormError((SignUpView) obj);
        return Unit.INSTANCE;
    }
}
