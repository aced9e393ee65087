/*
 * Turns every logging call into a queued PendingEvent and replays the queue on a background thread
 * against a delegate logger that the factory creates lazily. The first enqueue starts initialize,
 * which runs factory.create() on the shared executor; when it finishes, onPostExecute on the main
 * thread installs the uncaught handler, stores the delegate, sets initialized and drains. Until
 * then events only accumulate; afterwards each enqueue submits a drain. The executor has one
 * thread shared by all instances, so creation and drains run one at a time and the FIFO queue
 * reaches the delegate in enqueue order.
 */
package com.zenrolio.foundation.logging;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.zenrolio.foundation.android.BaseApplication;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logger that forwards calls to a delegate created in background
 */

@SuppressLint("StaticFieldLeak")
public class AsyncLogger extends BaseUsageLogger {
    /**
     * Thread pool for all loggers
     */
    private final static Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Concurrent because callers add on their own threads while the executor thread polls.
     */
    private final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<PendingEvent>();
    /**
     * Becomes true only after the delegate is stored; from then on enqueue drains instead of
     * initializing.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Ensures a single creation task starts; it is never reset.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Assigned once in setDelegate; drains only run after that.
     */
    private UsageLogger delegate;

    private final LoggerFactory factory;

    public AsyncLogger(LoggerFactory factory) {
        this.factory = factory;
    }

    @Override
    public void logSessionState(String key, Object value) {
        enqueue(new KeyValueEvent(key, value));
    }

    @Override
    public void logException(Throwable throwable) {
        // A fixed placeholder text is used, and the call is replayed as logError.
        enqueue(new ExceptionEvent("no description", throwable));
    }

    @Override
    public void logError(String description, Throwable throwable) {
        enqueue(new ExceptionEvent(description, throwable));
    }

    @Override
    public void logActivity(String description) {
        enqueue(new MessageEvent(description));
    }

    @Override
    protected void onEvent(AnalyticsEvent event) {
        // Reached through BaseUsageLogger.logEvent only after this logger's own filter accepts the
        // event.
        enqueue(new EventRecord(event));
    }

    @Override
    protected void onTimedStart(AnalyticsEvent event) {
        // The interval is unknown at start; deliver ignores it for starts.
        enqueue(new TimingEvent(true, event, 0));
    }

    @Override
    protected void onTimedEnd(AnalyticsEvent event, long timeInterval) {
        // This logger's interval is delivered. An end without a start here was already discarded
        // by this logger's timer.
        enqueue(new TimingEvent(false, event, timeInterval));
    }

    /**
     * Synchronized so concurrent callers add and check initialization one at a time.
     */
    private synchronized void enqueue(PendingEvent event) {
        pendingEvents.add(event);
        if (initialized.get())
            drainQueue();
        else
            initialize();
    }

    private void initialize() {
        // A false result means creation already started, so this event just waits in the queue for
        // the post-creation drain.
        if (!loading.compareAndSet(false, true))
            return;

        new AsyncTask<Void, Void, UsageLogger>() {
            @Override
            protected UsageLogger doInBackground(Void... p) {
                return createDelegate();
            }

            @Override
            protected void onPostExecute(UsageLogger delegate) {
                setDelegate(delegate);
            }

            protected UsageLogger createDelegate(Void... unused) {
                return factory.create();
            }

            protected void setDelegate(UsageLogger delegate) {
                // Runs on the main thread each time a delegate is installed, before it starts
                // receiving events.
                BaseApplication.getInstance().getExceptionHandler().ensureUncaughtHandler();

                AsyncLogger.this.delegate = delegate;
                // Set after the delegate is assigned, so any drain started by enqueue sees a
                // non-null delegate.
                initialized.set(true);
                // Flushes everything queued while the delegate was being created.
                drainQueue();
            }
        }.executeOnExecutor(EXECUTOR);
    }

    private void dispatchEvent(PendingEvent event) {
        // poll returns null on an empty queue, which this guard skips.
        if (event != null) {
            event.deliver(delegate);
        }
    }

    private void drainQueue() {
        // Each call submits a new task; an earlier task may already have emptied the queue,
        // leaving this one with nothing to do.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return drain();
            }

            protected Void drain(Void... unused) {
                // Loops until empty, so events added during the pass are delivered by it too.
                while (!pendingEvents.isEmpty()) {
                    dispatchEvent(pendingEvents.poll());
                }
                return null;
            }
        }.executeOnExecutor(EXECUTOR);
    }

    /**
     * A deferred logging call, replayed against the delegate once it exists.
     */
    private interface PendingEvent {
        void deliver(UsageLogger logger);
    }

    private class EventRecord implements PendingEvent {
        private final AnalyticsEvent event;

        EventRecord(AnalyticsEvent event) {
            this.event = event;
        }

        @Override
        public void deliver(UsageLogger logger) {
            logger.logEvent(this.event);
        }
    }

    private static class MessageEvent implements PendingEvent {
        private final String message;

        MessageEvent(String message) {
            this.message = message;
        }

        @Override
        public void deliver(UsageLogger logger) {
            logger.logActivity(this.message);
        }
    }

    private class KeyValueEvent implements PendingEvent {
        private final String key;
        private final Object value;

        KeyValueEvent(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void deliver(UsageLogger logger) {
            logger.logSessionState(this.key, this.value);
        }
    }

    private class TimingEvent implements PendingEvent {
        private final boolean isStart;
        /**
         * Holds the interval measured at enqueue time; only end events use it.
         */
        private AnalyticsEvent event;
        private final long timeInterval;

        TimingEvent(boolean isStart, AnalyticsEvent event, long timeInterval) {
            this.isStart = isStart;
            this.event = event;
            this.timeInterval = timeInterval;
        }

        @Override
        public void deliver(UsageLogger logger) {
            // A BaseUsageLogger gets the hooks with the interval measured here, as CompositeLogger's
            // children do: its own timer would time the queued delivery instead.
            if (logger instanceof BaseUsageLogger) {
                BaseUsageLogger baseLogger = (BaseUsageLogger) logger;
                // Applies the delegate's filter here because calling its hooks directly skips its
                // filterAndDispatch.
                if (!baseLogger.shouldLog(event))
                    return;
                if (isStart)
                    baseLogger.onTimedStart(event);
                else
                    baseLogger.onTimedEnd(event, timeInterval);
            } else if (isStart)
                logger.startTimedEvent(event);
            else
                logger.endTimedEvent(event);   // the receiving logger measures the interval itself
        }
    }

    /**
     * Stores both the description and the throwable so they can be replayed as one logError call.
     */
    private class ExceptionEvent implements PendingEvent {
        private String message;
        private Throwable throwable;

        ExceptionEvent(String message, Throwable throwable) {
            this.message = message;
            this.throwable = throwable;
        }

        @Override
        public void deliver(UsageLogger logger) {
            logger.logError(message, throwable);
        }
    }

}
