package bundles;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Builds fragment arguments from key-value pairs.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    /**
     * A bundle holding each pair's value under its key. Values are stored as Parcelable when they
     * are, else as Serializable.
     */
    @SafeVarargs
    public static Bundle build(Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.getSecond();
            if (value instanceof Parcelable) {
                bundle.putParcelable(pair.getFirst(), (Parcelable) value);
            } else {
                bundle.putSerializable(pair.getFirst(), (Serializable) value);
            }
        }
        return bundle;
    }
}
