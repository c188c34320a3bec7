package app.core;

import kk.r_2;

import wm.t_2;

import yj.g_2;
import yj.h_2;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final g_2 logger = h_2.a(new jk.a_2<w8.g_2>() {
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
        r_2.h(tag, "tag");
        r_2.h(error, "error");
        if (message != null && !t_2.C(message) ? true: false) {
            getLogger().c("[" + tag + "]: " + message + "; errorMessage: " + error.getMessage());
        } else {
            getLogger().c("[" + tag + "]: errorMessage: " + error.getMessage());
        }
        getLogger().d(error);
    }

    public void logMessage(String tag, String message) {
        r_2.h(tag, "tag");
        r_2.h(message, "message");
        getLogger().c("[" + tag + "]: " + message);
    }

    /**
     * Errors logged through here always use the LoggingManager tag.
     */
    public void logError(String message, Throwable error) {
        r_2.h(error, "error");
        logTagged("LoggingManager", message, error);
    }

    /**
     * Logs with no message, so only the error's own message appears in the text line.
     */
    public void logThrowable(Throwable error) {
        r_2.h(error, "error");
        logError((String) null, error);
    }

    public final w8.g_2 getLogger() {
        return (w8.g_2) logger.getValue();
    }
}
