/*
 * A disposable that runs a given action the first time it is disposed and reports itself disposed
 * from then on. The action is kept in an atomic reference that dispose clears.
 */
package app.core.optional;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnceDisposable implements Disposable {

    public final AtomicReference<Function0<Unit>> action;

    public OnceDisposable(Function0<Unit> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.action = new AtomicReference<>(value);
    }

    // Runs the action at most once
    @Override
    public void dispose() {
        if(this.action.get() != null) {
            // getAndSet hands the action to one caller only, even when dispose races on several
            // threads; the get() above just skips the swap once the reference is cleared.
            var action = this.action.getAndSet(null);
            if(action != null) {
                action.invoke();
            }
        }

    }

    @Override
    public boolean isDisposed() {
        // Becomes true as soon as the action is taken, which can be before the action finishes
        // running.
        return this.action.get() == null;
    }

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

}
