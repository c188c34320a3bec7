/*
 * Holds process-wide values keyed by FieldKey in one static map. set writes through the singleton,
 * while get and contains are called statically. Setting null removes the key instead of storing
 * it, so contains is true exactly when get would return a stored value.
 */
package app.debug;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FieldStore {
    public static final Map<FieldKey, Object> values = new LinkedHashMap();

    public static final FieldStore INSTANCE = new FieldStore();

    public final void set(FieldKey field, Object value) {
        Intrinsics.checkNotNullParameter(field, "field");
        if (value != null) {
            values.put(field, value);
        } else {
            values.remove(field);
        }

    }

    public static final <T> T get(FieldKey field, T value) {
        Intrinsics.checkNotNullParameter(field, "field");
        Object v = values.get(field);
        // The cast is unchecked, so a stored value of another type surfaces as a
        // ClassCastException in the caller rather than here.
        return v != null ? (T) v : value;
    }

    public static final boolean contains(FieldKey field) {
        Intrinsics.checkNotNullParameter(field, "field");
        return values.containsKey(field);
    }

    public static enum FieldKey {
        ACTIVE_LAYOUT_ID;
    }
}
