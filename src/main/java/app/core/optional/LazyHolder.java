/*
 * Holds a value that is computed on first use. The provider runs at the first get or getValue
 * call, and later calls return that same result.
 */
package app.core.optional;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyHolder<T extends Object> {

    public final Lazy<T> lazy;

    public LazyHolder(Function0<? extends T> provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");

        // LazyKt.lazy without a mode is synchronized, so concurrent first calls still run the
        // provider once.
        this.lazy = LazyKt.lazy(provider);
    }

    /**
     * Gets the lazy value.
     */
    public final T get() {
        return getValue();
    }

    /**
     * Gets the lazy value.
     */
    public final T getValue() {
        return this.lazy.getValue();
    }
}
