/*
 * Singleton that writes tagged breadcrumb lines and exceptions to Firebase Crashlytics, fetching
 * the Crashlytics instance lazily on the first log call. logThrowable and logError pass into
 * logTagged under a fixed tag, while logMessage only writes a line and records no exception.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final Lazy logger = LazyKt.lazy(new kotlin.jvm.functions.Function0<com.google.firebase.crashlytics.FirebaseCrashlytics>() {
        @Override
        public com.google.firebase.crashlytics.FirebaseCrashlytics invoke() {
            return com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        }
    });

    private Logger() {
        super();
    }

    public final void logTagged(String tag, String message, Throwable error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(error, "error");
        // A null, empty or whitespace-only message uses the shorter form. For example, tag "Net",
        // message "timeout" and an error whose message is "reset" give "[Net]: timeout;
        // errorMessage: reset".
        if (message != null && !StringsKt.isBlank(message) ? true: false) {
            getLogger().log("[" + tag + "]: " + message + "; errorMessage: " + error.getMessage());
        } else {
            getLogger().log("[" + tag + "]: errorMessage: " + error.getMessage());
        }
        // Every tagged call records the exception, even when no message was given.
        getLogger().recordException(error);
    }

    public void logMessage(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        getLogger().log("[" + tag + "]: " + message);
    }

    public void logError(String message, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        logTagged("LoggingManager", message, error);
    }

    public void logThrowable(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        logError((String) null, error);
    }

    public final com.google.firebase.crashlytics.FirebaseCrashlytics getLogger() {
        return (com.google.firebase.crashlytics.FirebaseCrashlytics) logger.getValue();
    }
}
