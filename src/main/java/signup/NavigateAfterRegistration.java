/*
 * Singleton Kotlin function object that asks a SignUpView to move to the next step. The presenter
 * passes it to runOnView after a secondary credential is submitted. invoke casts its argument to
 * SignUpView and returns Unit.
 */
package signup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateAfterRegistration extends Lambda implements Function1 {
    public static final NavigateAfterRegistration INSTANCE = new NavigateAfterRegistration();

    public final void navigateAfterRegistration(@NonNull SignUpView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.navigateToNextStep();
    }

    public NavigateAfterRegistration() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        navigateAfterRegistration((SignUpView) obj);
        return Unit.INSTANCE;
    }
}
