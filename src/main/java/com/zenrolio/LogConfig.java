/*
 * Holds the fixed log level, Info, that EventTimer's logger reads.
 */
package com.zenrolio;

import com.zenrolio.foundation.general.diagnostics.LogLevel;

public final class LogConfig {

    public static final LogLevel logLevel = LogLevel.Info;
}
