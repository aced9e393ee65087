/*
 * Turns each Logger call into a small command object, queues it, and delivers it on a single
 * background thread to the loggers built by a LoggerFactory. Nothing is delivered until
 * setEnabled(true) starts the executor task that creates the loggers, installs the default
 * exception handler, sets ready and drains the queue. Once ready is set, each enqueue schedules
 * another drain task on the same executor. setEnabled(false) before that point schedules a clear
 * of the queue and sets ready without building loggers, so later commands go to the empty initial
 * list. After ready is set, setEnabled does nothing.
 */
package app.diagnostics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.logging.AnalyticsEvent;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Dispatches logging events to a collection of loggers asynchronously.
 */
public final class AsyncLogger implements Logger {
    private final LoggerFactory loggerFactory;
    /**
     * A single thread runs initLoggers and every drain in submission order, so the loggers field
     * is written and read only on this thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Stays empty unless initLoggers replaces it, which happens only after setEnabled(true).
     */
    private List<? extends Logger> loggers = CollectionsKt.emptyList();
    /**
     * Concurrent queue because callers offer from any thread while the executor thread polls.
     */
    private Queue<LogCommand> pending = new ConcurrentLinkedQueue<>();
    /**
     * Becomes true either when initLoggers has installed the loggers or when logging is disabled;
     * enqueue checks it to decide whether to schedule a drain.
     */
    private final AtomicBoolean ready = new AtomicBoolean();
    /**
     * Guards start() so the factory is called at most once, even if setEnabled(true) arrives
     * repeatedly from several threads.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    public AsyncLogger(LoggerFactory loggerFactory) {
        this.loggerFactory = loggerFactory;
    }

    private interface LogCommand {
        void dispatch(List<? extends Logger> loggers);
    }

    private static final class StateCommand implements LogCommand {
        private final String key;
        private final Object value;

        public StateCommand(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void dispatch(List<? extends Logger> loggers) {
            for (Logger logger : loggers) {
                logger.setState(key, value);
            }
        }
    }

    private static final class EventCommand implements LogCommand {
        private final AnalyticsEvent event;

        public EventCommand(AnalyticsEvent event) {
            this.event = event;
        }

        @Override
        public void dispatch(List<? extends Logger> loggers) {
            for (Logger logger : loggers) {
                logger.logEvent(event);
            }
        }
    }

    private static final class ErrorCommand implements LogCommand {
        private final String errorId;
        private final Throwable throwable;

        public ErrorCommand(String errorId, Throwable throwable) {
            this.errorId = errorId;
            this.throwable = throwable;
        }

        @Override
        public void dispatch(List<? extends Logger> loggers) {
            for (Logger logger : loggers) {
                logger.logError(errorId, throwable);
            }
        }
    }

    private static final class MessageCommand implements LogCommand {
        private final String message;

        public MessageCommand(String message) {
            this.message = message;
        }

        @Override
        public void dispatch(List<? extends Logger> loggers) {
            for (Logger logger : loggers) {
                logger.logMessage(message);
            }
        }
    }

    private static final void clearPending(AsyncLogger logger) {
        logger.pending.clear();
    }

    /**
     * Synchronized so the offer and the ready check happen together; an item offered just before
     * ready flips is still drained by the scheduleDispatch call at the end of initLoggers.
     */
    private synchronized void enqueue(LogCommand item) {
        pending.offer(item);
        if (ready.get()) {
            scheduleDispatch();
        }
    }

    private void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }

        executor.execute(() -> initLoggers(this));
    }

    private static final void initLoggers(AsyncLogger logger) {
        List<Logger> loggers = logger.loggerFactory.createLoggers();
        // A null or empty result throws inside the executor task, so the caller of setEnabled
        // never sees it and ready stays false.
        if (!(loggers != null && (!loggers.isEmpty()))) {
            throw new IllegalStateException("At least one logger must be supplied");
        }

        // Loggers are assigned before ready is set, so any drain scheduled after ready turns true
        // finds them in place.
        logger.loggers = loggers;

        ApplicationDelegateBase.getInstance().getExceptionHandler().installDefaultHandler();

        logger.ready.set(true);

        // Delivers every command queued while waiting for the loggers to be built.
        logger.scheduleDispatch();
    }

    private void scheduleDispatch() {
        executor.execute(() -> dispatchPending(this));
    }

    private static final void dispatchPending(AsyncLogger logger) {
        while (!logger.pending.isEmpty()) {
            // Poll can still return null if another drain emptied the queue after the isEmpty
            // check, hence the null test below.
            LogCommand item = logger.pending.poll();
            if (item != null) {
                item.dispatch(logger.loggers);
            }
        }
    }

    @Override
    public void setState(String key, Object state) {
        enqueue(new StateCommand(key, state));
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        enqueue(new EventCommand(event));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the first effective call matters; once ready is true, neither enabling nor
        // disabling changes anything.
        if (ready.get()) {
            return;
        }

        if (enabled) {
            start();
        } else {
            // Clearing runs on the executor, so it happens after any task already submitted there
            // rather than immediately.
            executor.execute(() -> clearPending(this));
            ready.set(true);
        }
    }

    @Override
    public void logError(String errorId, Throwable throwable) {
        enqueue(new ErrorCommand(errorId, throwable));
    }

    @Override
    public void logException(Throwable throwable) {
        // Exceptions without an id reuse ErrorCommand with the fixed id "no description", so
        // receivers get them through logError, not logException.
        enqueue(new ErrorCommand("no description", throwable));
    }

    @Override
    public void logMessage(String message) {
        enqueue(new MessageCommand(message));
    }
}
