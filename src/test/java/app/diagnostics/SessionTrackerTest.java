/*
 * Checks crash detection. When an activity starts while a session from the same version is still
 * marked active, CrashDetected is reported. Stopping the activity clears the mark, so the next
 * start reports nothing.
 */
package app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.debug.DebugMenuActivity;
import com.zenrolio.foundation.example.RecordingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class SessionTrackerTest {
    @Test
    public void openSessionOfTheSameVersionIsACrashAndACleanStopIsNot() {
        ApplicationDelegateBase app = ApplicationDelegateBase.getInstance();
        // Fakes an earlier session that never ended, stored under the current version name.
        SessionTracker.getTracker().putBoolean("session_active", true);
        SessionTracker.getTracker().putString("version_code", app.getVersionName());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        AtomicReference<ActivityController<DebugMenuActivity>> first = new AtomicReference<>();

        // Activities are created on the main thread through runOnMainSync, and setup runs them to
        // resumed.
        instrumentation.runOnMainSync(() -> first.set(Robolectric.buildActivity(DebugMenuActivity.class).setup()));
        assertEquals(List.of("event CrashDetected"), RecordingApplication.await(RecordingApplication.received, 1));

        // Pausing and stopping is the clean end that sets session_active to false.
        instrumentation.runOnMainSync(() -> first.get().pause().stop());
        assertFalse(SessionTracker.getTracker().getBoolean("session_active", true));
        instrumentation.runOnMainSync(() -> Robolectric.buildActivity(DebugMenuActivity.class).setup());
        // Waits so that any late event would show up; received still holds only the first report.
        RecordingApplication.pause(300);
        assertEquals(List.of("event CrashDetected"), RecordingApplication.received);
    }
}
