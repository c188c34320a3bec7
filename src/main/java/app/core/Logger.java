package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final Lazy logger = LazyKt.lazy(new kotlin.jvm.functions.Function0<w8.g_2>() {
        @Override
        public w8.g_2 invoke() {
            return w8.g_2.a();
        }
    });

    private Logger() {
        super();
    }

    /**
     * The message part is left out when the message is null. The error is handed to the logger
     * after the text line on every path.
     */
    public final void logTagged(String tag, String message, Throwable error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(error, "error");
        if (message != null && !StringsKt.isBlank(message) ? true: false) {
            getLogger().c("[" + tag + "]: " + message + "; errorMessage: " + error.getMessage());
        } else {
            getLogger().c("[" + tag + "]: errorMessage: " + error.getMessage());
        }
        getLogger().d(error);
    }

    public void logMessage(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        getLogger().c("[" + tag + "]: " + message);
    }

    /**
     * Errors logged through here always use the LoggingManager tag.
     */
    public void logError(String message, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        logTagged("LoggingManager", message, error);
    }

    /**
     * Logs with no message, so only the error's own message appears in the text line.
     */
    public void logThrowable(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        logError((String) null, error);
    }

    public final w8.g_2 getLogger() {
        return (w8.g_2) logger.getValue();
    }
}
