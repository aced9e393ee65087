package rensazo.chesstimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    @Test
    public void startRecordsLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = instrumentation.startActivitySync(launch);
        System.out.println("activity " + activity);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("application.launchCount", 0));
    }
}
