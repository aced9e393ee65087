package logging;

import com.zenrolio.foundation.logging.AnalyticsEvent;

/**
 * Receives the application's events, session state, errors and messages. Everything but events
 * is ignored unless an implementation overrides it.
 */
public interface Logger {
    void logEvent(AnalyticsEvent event);

    default void setState(String key, Object state) {
    }

    /**
     * False drops what was and will be sent; true starts delivery.
     */
    default void setEnabled(boolean enabled) {
    }

    default void logError(String errorId, Throwable throwable) {
    }

    default void logException(Throwable throwable) {
    }

    default void logMessage(String message) {
    }
}
