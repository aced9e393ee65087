package app.diagnostics;

import com.zenrolio.foundation.logging.AnalyticsEvent;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Logger;

public final class LogKt {
    /**
     * The logger is resolved on first use through LoggerHolder and then reused for every later
     * call.
     */
    private static final Lazy logger = LazyKt.lazy(LoggerHolder.instance);

    private static final Logger getLogger() {
        return (Logger) logger.getValue();
    }

    /**
     * Logs an error with an identifier.
     *
     * @param errorId the error identifier
     * @param error   the error to report
     */
    public static final void logError(String errorId, Throwable error) {
        getLogger().logError(errorId, error);
    }

    public static final void logEvent(AnalyticsEvent event) {
        getLogger().logEvent(event);
    }
}
