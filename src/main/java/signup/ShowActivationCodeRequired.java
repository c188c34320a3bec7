/*
 * Singleton function object the presenter runs when the activation code is blank. It marks the
 * form invalid on the view through showInvalidForm, the same call ShowFormError makes, instead of
 * showing a message text. invoke returns Unit.
 */
package signup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowActivationCodeRequired extends Lambda implements Function1 {
    public static final ShowActivationCodeRequired INSTANCE = new ShowActivationCodeRequired();

    public final void showActivationCodeRequired(@NonNull SignUpView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView");
        $this$runOnView.showInvalidForm();
    }

    public ShowActivationCodeRequired() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        showActivationCodeRequired((SignUpView) obj);
        return Unit.INSTANCE;
    }
}
