/*
 * Forwards each Logger call to every logger in its list, in list order, with the same arguments. A
 * receiver that throws stops delivery to the ones after it.
 */
package app.diagnostics;

import com.zenrolio.foundation.logging.AnalyticsEvent;

import java.util.List;

import logging.Logger;

/**
 * A composite logger for passing data to multiple receivers.
 */
public final class CompositeLogger implements Logger {
    private final List<Logger> loggers;

    public CompositeLogger(List<? extends Logger> loggers) {
        // Unchecked cast with no copy: the instance keeps the caller's list itself, so later
        // changes to that list change who receives calls.
        this.loggers = (List<Logger>) loggers;
    }

    @Override
    public void setState(String key, Object state) {
        for (Logger logger : loggers) {
            logger.setState(key, state);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        for (Logger logger : loggers) {
            logger.logEvent(event);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling is passed on to every receiver, not applied to this composite.
        for (Logger logger : loggers) {
            logger.setEnabled(enabled);
        }
    }

    @Override
    public void logError(String errorId, Throwable throwable) {
        for (Logger logger : loggers) {
            logger.logError(errorId, throwable);
        }
    }

    @Override
    public void logException(Throwable throwable) {
        for (Logger logger : loggers) {
            logger.logException(throwable);
        }
    }

    @Override
    public void logMessage(String message) {
        for (Logger logger : loggers) {
            logger.logMessage(message);
        }
    }
}
