/*
 * Starts the debug menu activity under the recording application and checks what the application
 * delegate wires up. It covers the host's launch count, the purchase manager singleton and the
 * session tracker entries. The activity is then sent to the background and brought back to show
 * that a return within the same process is not a new launch.
 */
package com.zenrolio.foundation.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.debug.DebugMenuActivity;
import com.zenrolio.foundation.example.RecordingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.billing.InAppPurchaseConfig;
import app.billing.PurchaseManager;
import app.diagnostics.SessionTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class ApplicationDelegateBaseTest {
    @Test
    public void startWiresHostPurchasesAndSession() {
        ApplicationDelegateBase app = ApplicationDelegateBase.getInstance();

        // Calling getInstance first creates the default manager, so any later initialize must fail
        // with IllegalStateException.
        PurchaseManager.Companion.getInstance();
        assertThrows(IllegalStateException.class, () -> PurchaseManager.initialize(InAppPurchaseConfig.DEFAULT));

        // Android creates the manifest's providers at the start of the process; Robolectric doesn't.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.runOnMainSync(() -> Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class));
        AtomicReference<ActivityController<DebugMenuActivity>> shown = new AtomicReference<>();
        // setup() takes the activity through create, start and resume, and that first foreground
        // counts as launch 1.
        instrumentation.runOnMainSync(() -> shown.set(Robolectric.buildActivity(DebugMenuActivity.class).setup()));
        assertEquals(1, app.getAppHost().getLaunchCount());
        // Back from the background in the same process: no new launch. The process lifecycle
        // stops 700 ms after its last activity; Robolectric's clock is moved on past that.
        instrumentation.runOnMainSync(() -> shown.get().pause().stop());
        SystemClock.sleep(1000);
        // Runs the main-thread tasks that are now due after the clock moved, including the delayed
        // process-lifecycle stop.
        instrumentation.waitForIdleSync();
        instrumentation.runOnMainSync(() -> shown.get().start());
        assertEquals(1, app.getAppHost().getLaunchCount());
        // The session is still marked active after returning from the background, and the tracker
        // holds the app's version name under "version_code".
        assertTrue(SessionTracker.getTracker().getBoolean("session_active", false));
        assertEquals(app.getVersionName(), SessionTracker.getTracker().getString("version_code"));
    }
}
