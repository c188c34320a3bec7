/*
 * A small holder for a nullable value with a Kotlin-style companion. A value is present exactly
 * when it is non-null, map transforms a present value, and equality and hashing depend only on the
 * held value. empty(), absent() and the static empty() all return one shared instance. of always
 * creates a new one, so of(null) is a separate object that still equals the shared empty instance.
 */
package app.core.optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Optional<T> {
    public static final Optional.Companion companion = new Optional.Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin gives it, which most callers use. */
    public static final Optional.Companion Companion = companion;
    /**
     * This is built with of(null), so it is an ordinary instance whose value is null. It relies on
     * companion, declared above, being initialised first.
     */
    public static final Optional empty = Optional.companion.of(null);

    public final T value;

    public static final <T> Optional<T> empty() {
        return companion.empty();
    }

    public static final <T> Optional<T> of(T value) {
        return companion.of(value);
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public final <V extends Object> Optional<V> map(Function1<? super T, ? extends V> mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Optional result;
        if (this.isPresent()) {
            Companion factory = companion;
            T value = (T) this.getValue();
            Intrinsics.checkNotNull(value);
            // A mapper that returns null gives an absent result, because of accepts null. For
            // example, mapping a present 3 with x -> null yields a value equal to empty.
            result = factory.of(mapper.invoke(value));
        } else {
            result = Optional.companion.empty();
        }

        return result;
    }

    @Override
    public int hashCode() {
        T current = value;
        // Every absent value hashes to 0 plus the constant, so all absent instances share one
        // hash, which is consistent with equals.
        return (current != null ? current.hashCode() : 0) + 1502476572;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Optional)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.value, ((Optional) other).value);
        }
    }

    @Override
    public String toString() {
        T value = this.getValue();
        // An absent value prints as Optional.of(null).
        return "Optional.of(" + value + ")";
    }

    public Optional(T value) {
        this.value = value;
    }


    public static final class Companion {
        public Companion() {
        }

        public final <T extends Object> Optional<T> empty() {
            return empty;
        }

        public final <T extends Object> Optional<T> absent() {
            return empty;
        }

        public final <T extends Object> Optional<T> of(T value) {
            return new Optional<>(value);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
