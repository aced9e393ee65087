package com.zenrolio.foundation.android.services;

import com.zenrolio.foundation.general.diagnostics.LogLevel;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.logging.UsageLogger;

/**
 * Process-wide holder of the usage logger, built on first use by the provider the application
 * sets.
 */
public final class ApplicationContainer {
    private static ApplicationContainer instance;
    private static com.zenrolio.foundation.logging.LoggerFactory provider;
    private UsageLogger usageLogger;
    private logging.Logger logger;

    private ApplicationContainer() {
    }

    public static void initialize() {
        instance = new ApplicationContainer();
    }

    public static void setContainerProvider(com.zenrolio.foundation.logging.LoggerFactory containerProvider) {
        provider = containerProvider;
    }

    public static ApplicationContainer getInstance() {
        return instance;
    }

    /**
     * Installs the logger of an application on ApplicationDelegateBase and starts its delivery.
     */
    public static void register(logging.Logger applicationLogger) {
        instance.logger = applicationLogger;
        applicationLogger.setEnabled(true);
    }

    public logging.Logger getLogger() {
        return logger;
    }

    public synchronized UsageLogger getUsageLogger() {
        if (usageLogger == null)
            usageLogger = provider.create();
        return usageLogger;
    }

    /**
     * Writes a diagnostic line; level is a LogLevel name, such as "Warn".
     */
    public void log(String tag, String action, String level, String message) {
        LoggerFactory.getLogger(tag).log(LogLevel.valueOf(level), "%s: %s", action, message);
    }
}
