package com.zenrolio.foundation.example;

import com.zenrolio.foundation.android.UnwantedStartActivityDetector;
import com.zenrolio.foundation.logging.AnalyticsEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.PurchaseManager;
import app.diagnostics.SessionTracker;
import logging.Logger;

/**
 * The example application with one more startup logger, which writes down all it is sent. Each
 * test's application starts as in a new process: the library's process-wide state, which
 * Robolectric keeps from test to test, is cleared first.
 */
public class RecordingApplication extends ExampleApplication {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public RecordingApplication() {
        received.clear();
    }

    @Override
    public void onCreate() {
        clearProcessState();
        super.onCreate();
    }

    public static void clearProcessState() {
        try {
            setStatic(PurchaseManager.class, "instance", null);
            setStatic(SessionTracker.class, "registered", false);
            setStatic(UnwantedStartActivityDetector.class, "lastInteractionTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    protected List<Logger> createLoggers() {
        List<Logger> loggers = new ArrayList<>(super.createLoggers());
        loggers.add(new Recorder(received));
        return loggers;
    }

    /**
     * What was received once it holds at least count entries, or after five seconds.
     */
    public static List<String> await(List<String> log, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (log.size() < count && System.currentTimeMillis() < end) {
            pause(10);
        }
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Waits in real time; Robolectric's SystemClock.sleep only moves its clock on.
     */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static final class Recorder implements Logger {
        private final List<String> log;

        public Recorder(List<String> log) {
            this.log = log;
        }

        @Override
        public void logEvent(AnalyticsEvent event) {
            log.add("event " + event.getName());
        }

        @Override
        public void setState(String key, Object state) {
            log.add("state " + key + "=" + state);
        }

        @Override
        public void logError(String errorId, Throwable throwable) {
            log.add("error " + errorId + ": " + throwable.getMessage());
        }

        @Override
        public void logException(Throwable throwable) {
            log.add("exception " + throwable.getMessage());
        }

        @Override
        public void logMessage(String message) {
            log.add("message " + message);
        }
    }
}
