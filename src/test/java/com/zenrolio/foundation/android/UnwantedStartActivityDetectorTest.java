/*
 * Checks which activity starts from the Application context get through the unwanted-start
 * detector. Its own launch intent passes, and so does any intent carrying the
 * "allow_start_activity" extra. Other intents pass only shortly after a marked user interaction.
 */
package com.zenrolio.foundation.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnwantedStartActivityDetectorTest {

    @After
    public void forgetInteraction() {
        // lastInteractionTime is static, so it is reset to keep a recent interaction from leaking
        // into later tests.
        ReflectionHelpers.setStaticField(UnwantedStartActivityDetector.class, "lastInteractionTime", 0L);
    }

    @Test
    public void applicationStartsOnlyAllowedIntents() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The package's own launch intent passes without any interaction.
        app.startActivity(launch);
        assertEquals(launch, shadowOf(app).getNextStartedActivity());
        app.startActivity(other);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A batch holding one disallowed intent starts none of them, not even the allowed launch
        // intent.
        app.startActivities(new Intent[]{launch, other});
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent allowed = new Intent(other).putExtra("allow_start_activity", true);
        app.startActivity(allowed);
        assertEquals(allowed, shadowOf(app).getNextStartedActivity());

        UnwantedStartActivityDetector.getInstance().markUserInteraction();
        // Nine seconds after the marked interaction the view intent still passes. At eleven
        // seconds it is blocked again, so the window ends between those two.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        app.startActivity(other);
        assertEquals(other, shadowOf(app).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        app.startActivity(other);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
