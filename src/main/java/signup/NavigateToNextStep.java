/*
 * Singleton function object that calls navigateToNextStep on the given SignUpView; the presenter
 * runs it after activation when one credential is enough. A null view fails the parameter check,
 * and any other type fails the cast in invoke.
 */
package signup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToNextStep extends Lambda implements Function1 {
    public static final NavigateToNextStep INSTANCE = new NavigateToNextStep();

    public final void navigateToNextStep(@NonNull SignUpView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.navigateToNextStep();
    }

    public NavigateToNextStep() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        navigateToNextStep((SignUpView) obj);
        return Unit.INSTANCE;
    }
}
