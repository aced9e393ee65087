/*
 * Zero-argument Kotlin function used as the initializer of a lazy value; each invoke asks
 * ApplicationDelegateBase for the application logger.
 */
package app.diagnostics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

/**
 * Lazily resolves the application's logger.
 */
final class LoggerHolder extends Lambda<Logger> implements Function0<Logger> {
    public static final LoggerHolder instance = new LoggerHolder();

    @Override
    public final Logger invoke() {
        return ApplicationDelegateBase.getLogger();
    }

    LoggerHolder() {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
    }
}
