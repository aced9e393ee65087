/*
 * Fans each logging call out to child loggers in constructor order. Timed and plain events first
 * pass the composite's own filter and timer in BaseUsageLogger, then the hooks here call each
 * child's hook directly when that child's filter accepts, so children receive the composite's
 * measured interval and their own timers stay unused. Activity, session state, error and exception
 * calls go to every child without filtering.
 */
package com.zenrolio.foundation.logging;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Logger that calls child loggers
 */

public class CompositeLogger extends BaseUsageLogger {

    /**
     * Filled once by the constructor and not changed afterwards.
     */
    private final ArrayList<BaseUsageLogger> loggers = new ArrayList<>();

    public CompositeLogger(BaseUsageLogger... loggers) {
        // A null or empty argument list throws, so there is always at least one child.
        if (loggers != null && loggers.length > 0) {
            Collections.addAll(this.loggers, loggers);
        } else {
            throw new RuntimeException("At least one logger must be supplied");
        }
    }

    @Override
    public void logException(Throwable e) {
        for (UsageLogger logger : loggers) {
            logger.logException(e);
        }
    }

    @Override
    public void logSessionState(String key, Object value) {
        for (UsageLogger logger : loggers) {
            logger.logSessionState(key, value);
        }
    }

    @Override
    public void logError(String message, Throwable e) {
        for (UsageLogger logger : loggers) {
            logger.logError(message, e);
        }
    }

    @Override
    public void logActivity(String description) {
        for (UsageLogger logger : loggers) {
            logger.logActivity(description);
        }
    }

    @Override
    protected void onEvent(AnalyticsEvent event) {
        for (BaseUsageLogger logger : loggers) {
            // Calling the child's hook rather than logEvent bypasses its dispatch, so its filter
            // is checked here.
            if (logger.shouldLog(event))
                logger.onEvent(event);
        }
    }

    @Override
    protected void onTimedStart(AnalyticsEvent event) {
        // BaseUsageLogger's hook is empty, so this adds nothing before the loop.
        super.onTimedStart(event);
        for (BaseUsageLogger logger : loggers) {
            if (logger.shouldLog(event))
                logger.onTimedStart(event);
        }
    }

    @Override
    protected void onTimedEnd(AnalyticsEvent event, long timeInterval) {
        // The interval comes from the composite's timer; an end with no start never gets here
        // because endTimer returned -1.
        for (BaseUsageLogger logger : loggers) {
            if (logger.shouldLog(event))
                logger.onTimedEnd(event, timeInterval);
        }
    }
}
