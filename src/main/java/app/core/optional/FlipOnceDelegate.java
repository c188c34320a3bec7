/*
 * A property delegate holding a boolean that reports its starting value on the first read and the
 * opposite value on every later read. The flip happens once, under a lock, guarded by the
 * initialized flag.
 */
package app.core.optional;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FlipOnceDelegate {
    public boolean initialized;
    public final Object lock;
    public boolean value;

    public FlipOnceDelegate(boolean initialValue) {
        this.lock = new Object();
        this.value = initialValue;
    }

    // Returns the current value and flips it on the first read
    public Boolean getValue(Object thisRef,KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Read before the flip, so with an initial value of true the first read returns true and
        // later reads return false.
        var result = this.value;
        Object lock = this.lock;
        synchronized (lock) {

            if(!this.initialized) {
                this.value = !this.value;
                this.initialized = true;

            }
            Unit unit = Unit.INSTANCE;
        }

        return result;
    }

}
