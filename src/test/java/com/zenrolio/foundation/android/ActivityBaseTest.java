/*
 * Starts the debug menu activity under a German locale override and checks that its resources pick
 * up "de". It then checks two things about startActivityForResult. Without a prior touch the
 * request is swallowed, and after a touch-down it goes through. The result of that start then
 * reaches the billing client behind PurchaseManager.
 */
package com.zenrolio.foundation.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.debug.DebugMenuActivity;
import com.zenrolio.foundation.example.RecordingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.billing.InAppPurchaseConfig;
import app.billing.PurchaseManager;
import app.billing.PurchaseManagerTest.TestBillingClient;
import locale.LocaleOverride;
import purchase.InMemoryPurchaseStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class ActivityBaseTest {
    @Test
    public void startsNeedTheUserAndResultsReachThePurchaseManager() {
        TestBillingClient client = new TestBillingClient();
        // Process-wide state is cleared first so that PurchaseManager.initialize can run again in
        // this process.
        RecordingApplication.clearProcessState();
        PurchaseManager.initialize(new InAppPurchaseConfig(client, new InMemoryPurchaseStorage(), List.of()));
        // The override is set before the activity starts, which is why its configuration already
        // reports "de".
        LocaleOverride.setLocale("de");
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        Activity activity = instrumentation.startActivitySync(
                new Intent(ApplicationDelegateBase.getInstance(), DebugMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = new Intent(activity, DebugMenuActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        instrumentation.runOnMainSync(() -> activity.startActivityForResult(next, 7));
        // No user touch has happened yet, so the start is dropped and the shadow records nothing.
        assertNull(shadow.getNextStartedActivityForResult());

        instrumentation.runOnMainSync(() -> {
            // A touch-down dispatched just before the start counts as user interaction and lets
            // this request through.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            activity.startActivityForResult(next, 7);
        });
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);

        instrumentation.runOnMainSync(() -> shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent()));
        // The only call reaching the billing client carries request code 7 and result code -1,
        // which is the value of Activity.RESULT_OK.
        assertEquals(List.of("result 7 -1"), client.calls);
    }
}
