/*
 * Feeds ZenrolioExceptionHandler.handleUncaught classified, unclassified and checked exceptions
 * and reads the recording application's log of received calls. Each classified case produces a
 * "state Task=..." entry and then an "error" entry. An unclassified one marks the host as
 * restricted, ends the active session and is rethrown, wrapped in a RuntimeException when it is
 * checked.
 */
package com.zenrolio.foundation.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenrolio.foundation.example.RecordingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import app.diagnostics.SessionTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class ZenrolioExceptionHandlerTest {
    /**
     * The delegate's handler is cast, so these tests assume the recording application installs a
     * ZenrolioExceptionHandler.
     */
    private final ZenrolioExceptionHandler handler = (ZenrolioExceptionHandler) ApplicationDelegateBase.getInstance().getExceptionHandler();

    @Test
    public void classifiedAreReportedOthersEndTheSessionAndAreRethrown() throws InterruptedException {
        handler.handleUncaught(new SecurityException("Neither user 10 nor current process has android.permission.WAKE_LOCK."));
        // Classified as RD-973 through its ClassNotFoundException cause, and the logged text is
        // that cause's toString.
        handler.handleUncaught(new RuntimeException(new ClassNotFoundException("Didn't find class \"com.example.GeoIpCheckRequestService\" on path")));
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        thread.start();
        thread.join();
        assertEquals(List.of("state Task=RD-394", "error no description: Neither user 10 nor current process has android.permission.WAKE_LOCK.",
                        "state Task=RD-973", "error no description: java.lang.ClassNotFoundException: Didn't find class \"com.example.GeoIpCheckRequestService\" on path",
                        "state Task=UncaughtException", "error no description: worker failed"),
                RecordingApplication.await(RecordingApplication.received, 6));

        // Set to true first, so the false read at the end shows the handler cleared it.
        SessionTracker.getTracker().putBoolean("session_active", true);
        IllegalStateException unclassified = new IllegalStateException("unknown");
        assertSame(unclassified, assertThrows(IllegalStateException.class, () -> handler.handleUncaught(unclassified)));
        assertTrue(ApplicationDelegateBase.getInstance().getAppHost().isRestricted());
        assertFalse(SessionTracker.getTracker().getBoolean("session_active", true));
    }

    @Test
    public void checkedUnclassifiedIsRethrownWrapped() {
        IOException checked = new IOException("disk");
        // IOException is checked, so it comes back as the cause of a RuntimeException rather than
        // as itself.
        assertSame(checked, assertThrows(RuntimeException.class, () -> handler.handleUncaught(checked)).getCause());
    }
}
