/*
 * Tests the logging chain. CompositeLogger passes each call to its loggers, and AsyncLogger holds
 * calls until enabled, then delivers them on a worker thread to the loggers its factory builds.
 * ToastLogger keeps a history of events and shows toasts. Recorders write one line per call, and
 * the lists are synchronized because worker threads fill them.
 */
package app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.example.RecordingApplication;
import com.zenrolio.foundation.example.RecordingApplication.Recorder;
import com.zenrolio.foundation.logging.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.debugmenu.DebugMenu;
import logging.Logger;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class LoggersTest {
    @Test
    public void sentBeforeEnablingReachEveryLoggerInOrder() {
        List<String> direct = Collections.synchronizedList(new ArrayList<>());
        List<String> first = Collections.synchronizedList(new ArrayList<>());
        List<String> second = Collections.synchronizedList(new ArrayList<>());
        AsyncLogger async = new AsyncLogger(() -> List.of(new Recorder(first), new Recorder(second)));
        Logger tracker = new CompositeLogger(List.of(new Recorder(direct), async));

        tracker.logEvent(new AnalyticsEvent("Opened"));
        tracker.logMessage("hello");
        tracker.setState("Screen", "menu");
        tracker.logError("RD-1", new IllegalStateException("bad"));
        tracker.logException(new IllegalArgumentException("worse"));
        // Nothing is delivered before setEnabled(true), yet these five calls are kept and reach
        // the async loggers first once they are enabled.
        assertTrue(first.isEmpty());
        tracker.setEnabled(true);
        tracker.logEvent(new AnalyticsEvent("Closed"));

        List<String> expected = List.of("event Opened", "message hello", "state Screen=menu", "error RD-1: bad",
                "error no description: worse", "event Closed");
        // The direct recorder's line for logException starts with "exception"; rewriting it lets
        // one expected list serve all three recorders.
        assertEquals(expected, direct.stream().map(e -> e.replace("exception", "error no description:")).toList());
        // await blocks until six lines arrive, since delivery runs off the test thread.
        assertEquals(expected, RecordingApplication.await(first, 6));
        assertEquals(expected, RecordingApplication.await(second, 6));

        // The top-level logEvent reaches the application's own loggers, which RecordingApplication
        // records.
        LogKt.logEvent(new AnalyticsEvent("Shown"));
        assertEquals(List.of("event Shown"), RecordingApplication.await(RecordingApplication.received, 1));
    }

    @Test
    public void disabledDropsWhatWasAndWillBeSent() {
        AtomicInteger created = new AtomicInteger();
        AsyncLogger async = new AsyncLogger(() -> {
            created.incrementAndGet();
            return List.of(new Recorder(new ArrayList<>()));
        });
        async.logEvent(new AnalyticsEvent("Before"));
        // Disabling drops "Before", still queued, and "After", sent later, so enabling again has
        // nothing to deliver; after the wait the factory has never run.
        async.setEnabled(false);
        async.logEvent(new AnalyticsEvent("After"));
        async.setEnabled(true);
        RecordingApplication.pause(300);
        assertEquals(0, created.get());
    }

    @Test
    public void toastLoggerKeepsTheLastHundredAndToastsOnlyWithTheFlag() {
        // The kept events are static and shared by every ToastLogger, so events from earlier tests
        // are cleared first.
        ToastLogger.getEvents().clear();
        ToastLogger logger = new ToastLogger(RuntimeEnvironment.getApplication());
        DebugMenu.setEventsToastEnabled(false);
        // Events e0 to e100 are 101 calls; keeping the last hundred drops e0, leaving e1 first and
        // e100 last.
        for (int i = 0; i <= 100; i++) {
            logger.logEvent(new AnalyticsEvent("e" + i));
        }
        List<AnalyticsEvent> events = ToastLogger.getEvents();
        assertEquals(100, events.size());
        assertEquals("e1", events.get(0).getName());
        assertEquals("e100", events.get(99).getName());
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        assertEquals(0, ShadowToast.shownToastCount());

        DebugMenu.setEventsToastEnabled(true);
        AnalyticsEvent shown = new AnalyticsEvent("Toasted");
        logger.logEvent(shown);
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        // With the flag on, the toast shows the event's toString.
        assertEquals(shown.toString(), ShadowToast.getTextOfLatestToast());
    }
}
