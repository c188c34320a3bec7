/*
 * Wraps android.util.Log with the fallback tag "LOG_TAG". error goes through log with no tag, and
 * since DEBUG is false, none of the methods writes anything.
 */
package app.util2;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public static final boolean DEBUG = false;

    public static void log(String tag, String message, Throwable e) {
        if (DEBUG) {
            Log.e(tag != null ? tag : "LOG_TAG", message, e);
        }
    }

    public static void error(String message, Throwable e) {
        log(null, message, e);
    }

    public static void debug(String tag, String message) {
        if (DEBUG) {
            Log.d(tag != null ? tag : "LOG_TAG", message);
        }
    }
}
