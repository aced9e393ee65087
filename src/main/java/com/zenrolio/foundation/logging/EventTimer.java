/*
 * Tracks start times of timed events by key and returns the elapsed time when each ends. A second
 * start for a running key is warned about and ignored, keeping the first start time. An end
 * without a matching start is warned about and returns -1, which BaseUsageLogger treats as nothing
 * to report.
 */
package com.zenrolio.foundation.logging;

import com.zenrolio.LogConfig;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.time.Clock;

import java.util.HashMap;
import java.util.Map;

class EventTimer {

    private final Logger log = LoggerFactory.getLogger("BaseUsageLogger", LogConfig.logLevel);

    /**
     * Only ever accessed without synchronization.
     */
    private final Map<String, Long> startTimes = new HashMap<>();

    void markStart(AnalyticsEvent event) {
        if (isRunning(event))
            log.warn("Trying to log start event twice:" + event.toString());
        else {
            String key = keyOf(event);
            startTimes.put(key, Clock.now());
        }
    }

    long endTimer(AnalyticsEvent event) {
        if (isRunning(event)) {
            return measureAndRemove(event);
        } else
            log.warn("Trying to log end event without corresponding start:" + event.toString());
        return -1;
    }

    private boolean isRunning(AnalyticsEvent event) {
        String key = keyOf(event);
        return startTimes.containsKey(key);
    }

    private long measureAndRemove(AnalyticsEvent event) {
        String key = keyOf(event);
        // For example, a start at 1000 and an end at 1250 give 250; removing the key lets the same
        // event be timed again.
        long time = Clock.now() - startTimes.get(key);
        startTimes.remove(key);
        return time;
    }

    private String keyOf(AnalyticsEvent event) {
        // AnalyticsEvent keeps Object's identity hashCode, so start and end must pass the same
        // instance to match.
        return event.toString() + "@" + event.hashCode();
    }
}
