/*
 * A stateless one-argument Kotlin function that tells an ActivationView to show its invalid-code
 * state; ActivationCodePresenter passes it to whenAttached when the code is blank.
 */
package app.activation;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowInvalidCodeAction extends Lambda implements Function1 {
    /**
     * Holds no fields, so one shared instance serves every call.
     */
    public static final ShowInvalidCodeAction instance = new ShowInvalidCodeAction();

    public final void applyTo(@NonNull ActivationView $this$runOnView) {
        Intrinsics.checkNotNullParameter($this$runOnView, "$this$runOnView")
        ;
        $this$runOnView.showInvalidCode();
    }

    public ShowInvalidCodeAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        applyTo((ActivationView) view);
        return Unit.INSTANCE;
    }
}
