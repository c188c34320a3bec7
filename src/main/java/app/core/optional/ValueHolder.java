/*
 * Holds one value that take() hands out under a lock and then clears, so among callers on several
 * threads only one receives it.
 */
package app.core.optional;

public final class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final Object lock = new Object();

    // Returns the value once; later calls get null
    public final T take() {
        T taken;
        synchronized (this.lock) {
            taken = this.value;
            if (taken != null) {
                this.value = null;
            }
        }
        return taken;
    }

}
