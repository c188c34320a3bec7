package crash;

import android.util.Log;

/**
 * Reports errors that the app catches but does not handle. Reports are written to the log, and
 * only while collection is enabled.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String TAG = "CrashReporter";

    private volatile boolean collectionEnabled = false;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "Non-fatal error", throwable);
        }
    }
}
