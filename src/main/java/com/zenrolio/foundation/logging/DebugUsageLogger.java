/*
 * Writes each logging call to a debug-level diagnostics logger as formatted text, with errors also
 * printing their stack traces.
 */
package com.zenrolio.foundation.logging;

import com.zenrolio.foundation.common.RegionUtils;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.general.diagnostics.LogLevel;
import com.zenrolio.foundation.general.diagnostics.Logger;

public class DebugUsageLogger extends BaseUsageLogger {

    private final Logger log;

    public DebugUsageLogger() {
        // The tag is "DefaultUsageLogger" no matter which class uses it, and Debug level is fixed
        // here.
        log = LoggerFactory.getLogger("DefaultUsageLogger", LogLevel.Debug);
    }

    @Override
    public void logSessionState(String key, Object value) {
        log.debug("LogSessionState: %s=%s", key, value);
    }

    @Override
    public void logException(Throwable exception) {
        // Prints the stack trace to standard error rather than through log.
        exception.printStackTrace();
    }

    @Override
    public void logError(String description, Throwable exception) {
        log.warn("%s: %s", description, RegionUtils.describe(exception));
        // After the one-line warning, the full stack trace follows through logException.
        logException(exception);
    }

    @Override
    protected void onEvent(AnalyticsEvent event) {
        log.debug("%s: %s", "LogEvent", event);
    }

    @Override
    protected void onTimedStart(AnalyticsEvent event) {
        log.debug("%s: %s", "StartTimedEvent", event);
    }

    @Override
    protected void onTimedEnd(AnalyticsEvent event, long timeInterval) {
        // For example, an end after 250 clock units prints "EndTimedEvent: AnalyticsEvent{...},
        // Time passed: 250ms".
        log.debug("%s: %s, Time passed: %dms", "EndTimedEvent", event, timeInterval);
    }

    @Override
    public void logActivity(String description) {
        log.debug("Log user activity: %s", description);
    }
}
