package app.util;

import java.util.List;
import java.util.Objects;

public final class ExtensionsKt {
    private ExtensionsKt() {
    }

    /**
     * True when both lists hold equal elements in the same order; two null lists are equal.
     */
    public static final <T> boolean contentEquals(List<? extends T> first, List<? extends T> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!Objects.equals(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }
}
