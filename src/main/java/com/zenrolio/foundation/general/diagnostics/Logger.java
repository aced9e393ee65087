/*
 * Filters each message against a minimum level fixed at construction. It formats with
 * String.format in Locale.US only when arguments are given, and maps the five levels onto four
 * android.util.Log priorities. The constructor is package-private, so instances come from
 * LoggerFactory.
 */
package com.zenrolio.foundation.general.diagnostics;

import android.util.Log;

import java.util.Locale;

/**
 * Tagged, printf-style text logger over android.util.Log.
 */
public class Logger {
    private final String tag;
    private final LogLevel level;

    Logger(String tag, LogLevel level) {
        this.tag = tag;
        this.level = level;
    }

    /**
     * Written at the Debug level, the lowest there is.
     */
    public void verbose(String format, Object... args) {
        log(LogLevel.Debug, format, args);
    }

    public void trace(String message) {
        log(LogLevel.Debug, message);
    }

    public void debug(String format, Object... args) {
        log(LogLevel.Debug, format, args);
    }

    public void info(String format, Object... args) {
        log(LogLevel.Info, format, args);
    }

    public void notice(String format, Object... args) {
        log(LogLevel.Notice, format, args);
    }

    public void warn(String format, Object... args) {
        log(LogLevel.Warn, format, args);
    }

    /**
     * This is the only method that passes a throwable to Log, and it is filtered at the Error
     * level.
     */
    public void error(Object message, Throwable throwable) {
        if (isEnabled(LogLevel.Error))
            Log.e(tag, String.valueOf(message), throwable);
    }

    public void log(LogLevel messageLevel, String format, Object... args) {
        if (!isEnabled(messageLevel))
            return;
        // With no arguments, the format is written as is, so a literal % in a plain message cannot
        // break formatting. Locale.US keeps numbers the same on every device, for example 1.5
        // rather than 1,5.
        String message = args.length == 0 ? format : String.format(Locale.US, format, args);
        switch (messageLevel) {
            case Debug:
                Log.d(tag, message);
                break;
            case Info:
            // Notice has no Log priority of its own and shares Info's.
            case Notice:
                Log.i(tag, message);
                break;
            case Warn:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
                break;
        }
    }

    private boolean isEnabled(LogLevel messageLevel) {
        // Enum order decides which messages pass. With a minimum of Warn, Warn and Error pass,
        // while Debug, Info and Notice are dropped.
        return messageLevel.compareTo(level) >= 0;
    }
}
