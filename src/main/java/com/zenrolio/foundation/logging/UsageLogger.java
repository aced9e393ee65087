package com.zenrolio.foundation.logging;

/**
 * Basic interface for usage logger which specifies events, errors and exceptions.
 */

public interface UsageLogger {
    void logEvent(AnalyticsEvent event);

    void startTimedEvent(AnalyticsEvent event);

    void endTimedEvent(AnalyticsEvent event);

    /**
     * Defaults do nothing, so implementers must supply only the three event methods.
     */
    default void logActivity(String description) {
    }

    default void logSessionState(String key, Object value) {
    }

    default void logError(String description, Throwable exception) {
    }

    default void logException(Throwable exception) {
    }
}
