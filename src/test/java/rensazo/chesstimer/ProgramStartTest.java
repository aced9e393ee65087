/*
 * Starts the chess timer through the launcher intent and plays the Dart side on the logging
 * channel. Each test checks what its path leaves behind: launch counters in the default shared
 * preferences, one log line fanned out to both crash loggers and the debug log, typed values in
 * the analytics bundle, or the window's navigation bar colour and light flag.
 */
package rensazo.chesstimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.zenrolio.foundation.android.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void startRecordsLaunchAndVersion() {
        // On a fresh store the first launch records count 1, version "1.0" and an upgrade date.
        Program.launch();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(1, settings.getInt("application.launchCount", 0));
        assertEquals("1.0", settings.getString("application.version", null));
        assertTrue(settings.contains("application.upgradeDate"));
        assertTrue(BaseApplication.getInstance() instanceof ChessTimerApplication);

        // A new application object on the same storage, then a second launch, must raise the
        // stored count to 2 rather than reset it.
        Program.restartProcess();
        Program.launch();
        assertEquals(2, settings.getInt("application.launchCount", 0));
    }

    @Test
    public void logReachesUsageLoggers() {
        // Clears earlier log lines so only this call's debug output is matched.
        ShadowLog.clear();
        String reply = Program.call(Program.launch(), "log", map("msg", "hello"));
        assertEquals("success: true", reply);
        // The crash loggers are written in the background, so the check is polled for up to five
        // seconds.
        assertTrue(Program.await(() -> FirebaseCrash.logs.contains("hello") && Crashlytics.logs.contains("hello")));
        assertTrue(ShadowLog.getLogsForTag("DefaultUsageLogger").stream()
                .anyMatch(item -> item.msg.equals("Log user activity: hello")));
    }

    @Test
    public void trackEventReachesAnalyticsWithTypedParameters() {
        MainActivity activity = Program.launch();
        Map<String, Object> event = new HashMap<>();
        // 3000000000 is above Integer.MAX_VALUE, so it is a Long, as the codec would hand it on;
        // the other values are Boolean, String, Double and Integer.
        event.put("moves", 3000000000L);
        event.put("white", true);
        event.put("mode", "blitz");
        event.put("clock", 1.5);
        event.put("increment", 2);
        Map<String, Object> arguments = map("name", "Game Start");
        arguments.put("event", event);
        // Empties the Crashlytics log so the check below sees only what the trackEvent call
        // writes.
        Crashlytics.logs.clear();

        assertEquals("success: true", Program.call(activity, "trackEvent", arguments));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        assertTrue(Program.await(() -> analytics.events.stream().anyMatch(e -> e.first.equals("Game_Start"))));
        Bundle params = analytics.events.stream().filter(e -> e.first.equals("Game_Start")).findFirst().get().second;
        assertEquals(3000000000L, params.getLong("moves"));
        assertTrue(params.getBoolean("white"));
        assertEquals("blitz", params.getString("mode"));
        // Each value must come back under a fixed type: the Double 1.5 is read as a float and the
        // Integer 2 as a long.
        assertEquals(1.5f, params.getFloat("clock"), 0f);
        assertEquals(2L, params.getLong("increment"));
        // Tracking an event must not also write a Crashlytics log line naming it.
        assertTrue(Crashlytics.logs.stream().noneMatch(line -> line.contains("Game")));

        // Without "event" the handler throws, and the engine answers with an error.
        assertTrue(Program.call(activity, "trackEvent", map("name", "Game Start")).startsWith("error: error"));
    }

    @Test
    public void navigationBarColorIsSetAtOnceOrAnimated() {
        MainActivity activity = Program.launch();
        // As an unsigned number 0xFF2196F3 is 4280391411, too big for an int, so it is sent as a
        // Long; the window must then hold the same bits as the int 0xFF2196F3.
        Map<String, Object> arguments = map("color", 0xFF2196F3L);
        arguments.put("animate", false);
        assertEquals("success: null", Program.call(activity, "setNavigationBarColor", arguments));
        assertEquals(0xFF2196F3, activity.getWindow().getNavigationBarColor());

        arguments.put("color", 0xFF000000L);
        arguments.put("animate", true);
        Program.call(activity, "setNavigationBarColor", arguments);
        // With animate true the colour changes over time, so the final value is awaited rather
        // than read at once.
        assertTrue(Program.await(() -> activity.getWindow().getNavigationBarColor() == 0xFF000000));
    }

    @Test
    public void whiteForegroundClearsLightNavigationBarFlagOnly() {
        MainActivity activity = Program.launch();
        View decor = activity.getWindow().getDecorView();
        int light = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | light));

        Program.call(activity, "setNavigationBarWhiteForeground", map("whiteForeground", true));
        // true clears only the light navigation bar bit and leaves FULLSCREEN; false sets that bit
        // back.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        Program.call(activity, "setNavigationBarWhiteForeground", map("whiteForeground", false));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | light, decor.getSystemUiVisibility());
    }

    /**
     * Returns a mutable HashMap so a test can add more keys after the first.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
