/*
 * Creates a new Logger on each call. The one-argument form uses the Debug minimum, so every level
 * passes.
 */
package com.zenrolio.foundation.general.diagnostics;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return getLogger(tag, LogLevel.Debug);
    }

    public static Logger getLogger(String tag, LogLevel level) {
        return new Logger(tag, level);
    }
}
