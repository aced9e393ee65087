package com.zenrolio.foundation.general.diagnostics;

/**
 * Levels in rising order; a Logger writes a message only at or above its own level.
 */
public enum LogLevel {
    Debug, Info, Notice, Warn, Error
}
