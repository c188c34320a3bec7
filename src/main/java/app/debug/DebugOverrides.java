/*
 * Keeps process-wide string overrides keyed by int in one static SparseArray that every caller of
 * the singleton shares. Callers should check hasOverride before getOverride, because getOverride
 * fails on a key with no entry.
 */
package app.debug;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public final class DebugOverrides {
    public static final SparseArray<String> overrides = new SparseArray();

    public static final DebugOverrides INSTANCE = new DebugOverrides();

    public final boolean hasOverride(int key) {
        return overrides.indexOfKey(key) >= 0;
    }

    public final void clear() {
        overrides.clear();
    }

    public final String getOverride(int key) {
        Object override = overrides.get(key);
        Intrinsics.checkNotNullExpressionValue(override, "debugOverrides[key]");
        return (String) override;
    }

    public final void setOverride(int key, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        overrides.put(key, value);
    }
}
