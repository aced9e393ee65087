package com.zenrolio.foundation.logging;

/**
 * Base for all loggers
 */

public abstract class BaseUsageLogger implements UsageLogger {

    /**
     * Ready-made filters for setFilter.
     */
    public final static EventFilter REJECT_ALL = event -> rejectAll(event);

    public final static EventFilter ACCEPT_ALL = event -> acceptAll(event);

    private final EventTimer timer = new EventTimer();

    //Filtering per event
    private EventFilter filter = ACCEPT_ALL;

    @Override
    public void logEvent(AnalyticsEvent event) {
        filterAndDispatch(EventType.Event, event);
    }

    @Override
    public void startTimedEvent(AnalyticsEvent event) {
        filterAndDispatch(EventType.Start, event);
    }

    @Override
    public void endTimedEvent(AnalyticsEvent event) {
        filterAndDispatch(EventType.End, event);
    }

    /**
     * Runs only after the filter accepts, so a rejected start is never timed. If the filter
     * changes between start and end, the end finds no start.
     */
    private void dispatch(EventType eventType, AnalyticsEvent event) {
        switch (eventType) {
            case Start:
                // A duplicate start keeps the first start time, yet onTimedStart still fires
                // again.
                timer.markStart(event);
                onTimedStart(event);
                break;
            case End:
                // endTimer returns -1 when no matching start exists, and then onTimedEnd is
                // skipped.
                long time = timer.endTimer(event);
                if (time >= 0)
                    onTimedEnd(event, time);
                break;
            // Plain events and any unmatched type fall through to onEvent.
            case Event:
            default:
                onEvent(event);
                break;
        }
    }

    /**
     * Check if event is ready for logging
     *
     * @param event Event to check
     * @return TRUE - should be logged, FALSE - should not
     */
    protected boolean shouldLog(AnalyticsEvent event) {
        return filter.shouldLogEvent(event);
    }

    /**
     * Set filter to choose which events should be logged
     *
     * @param filter Filter denoting which event we allow to log
     */
    public void setFilter(EventFilter filter) {
        this.filter = filter;
    }

    private void filterAndDispatch(EventType eventType, AnalyticsEvent event) {
        if (shouldLog(event))
            dispatch(eventType, event);
    }

    private static boolean acceptAll(AnalyticsEvent event) {
        return true;
    }

    private static boolean rejectAll(AnalyticsEvent event) {
        return false;
    }

    //Overridable parts

    /**
     * Override to control non-timed events
     *
     * @param event Non timed event
     */
    protected void onEvent(AnalyticsEvent event) {
    }

    /**
     * Override to control beginning of timed event
     *
     * @param event Timed event
     */
    protected void onTimedStart(AnalyticsEvent event) {
    }

    /**
     * Override to control end of timed event
     *
     * @param event        Timed event
     * @param timeInterval Time between start and end of the event
     */
    protected void onTimedEnd(AnalyticsEvent event, long timeInterval) {
    }
}
