/*
 * Lazy-value holders driven by a Kotlin Function0 initializer. b_2 keeps the first result strongly
 * and reuses it. a_2 keeps it behind a SoftReference, so once the garbage collector clears it, the
 * next c() call runs the initializer again. Both store a null result as the shared sentinel from
 * c_2, which tells a computed null apart from nothing cached, and turn it back into null on read.
 * The static helpers build these holders, and b can also seed a_2 with a starting value.
 */
package tk;

import java.lang.ref.SoftReference;

public class a0_2 {
    public static <T> b_2<T> a(kotlin.jvm.functions.Function0<T> initializer) {
        return new b_2<>(initializer);
    }

    public static <T> a_2<T> b(T value, kotlin.jvm.functions.Function0<T> initializer) {
        return new a_2<>(value, initializer);
    }

    public static <T> a_2<T> c(kotlin.jvm.functions.Function0<T> initializer) {
        return b(null, initializer);
    }

    public static class a_2<T> extends c_2<T> {
        public SoftReference<Object> c = null;
        public final kotlin.jvm.functions.Function0<T> b;

        public a_2(T value, kotlin.jvm.functions.Function0<T> initializer) {
            b = initializer;
            // A null seed leaves the reference empty, so the first c() call runs the initializer.
            if (value != null) {
                c = new SoftReference<>(a(value));
            }
        }

        @Override
        public T c() {
            SoftReference<Object> reference = this.c;
            if (reference != null) {
                Object cached = reference.get();
                if (cached != null) {
                    return d(cached);
                }
            }
            T value = b.invoke();
            this.c = new SoftReference<>(a(value));
            return value;
        }
    }

    public static class b_2<T> extends c_2<T> {
        public Object c = null;
        public final kotlin.jvm.functions.Function0<T> b;

        public b_2(kotlin.jvm.functions.Function0<T> initializer) {
            b = initializer;
        }

        @Override
        public T c() {
            Object cached = this.c;
            if (cached != null) {
                return d(cached);
            }
            T value = b.invoke();
            this.c = a(value);
            return value;
        }
    }

    public abstract static class c_2<T> {
        // Sentinel that stands in for a cached null value.
        public static final Object a = new Object() {};

        public Object a(T value) {
            return value == null ? a : value;
        }

        /**
         * Ignores both arguments and simply returns c().
         */
        public final T b(Object o, Object o1) {
            return c();
        }

        public abstract T c();

        public T d(Object value) {
            return value == a ? null : (T) value;
        }
    }
}
