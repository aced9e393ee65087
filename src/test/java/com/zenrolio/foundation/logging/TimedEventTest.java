/*
 * Checks the usage logger's timed events end to end: a start and an end on the main thread, 1.5 s
 * apart, must give exactly one analytics event, its name's space turned into an underscore, its
 * own parameters kept and a Duration added, while an end with no matching start gives none.
 */
package com.zenrolio.foundation.logging;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrolio.foundation.android.services.ApplicationContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimedEventTest {

    @Test
    public void timedEventReachesAnalyticsWithDuration() throws InterruptedException {
        UsageLogger logger = ApplicationContainer.getInstance().getUsageLogger();
        AnalyticsEvent game = new AnalyticsEvent("Game Played", Parameter.of("mode", "blitz"));
        // On the main thread, as the channel's calls come, both wait for the delegate; the
        // interval is the one between the calls.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            logger.startTimedEvent(game);
            SystemClock.sleep(1500);
            logger.endTimedEvent(game);
        });
        // An end without a start is dropped.
        logger.endTimedEvent(new AnalyticsEvent("Game Played"));

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        // The event is expected to arrive in the background, so this polls every 20 ms for up to
        // five seconds.
        while (analytics.events.stream().noneMatch(e -> e.first.equals("Game_Played")) && System.currentTimeMillis() < end)
            Thread.sleep(20);
        // Gives a stray event from the unmatched end time to show up before the count is taken.
        Thread.sleep(200);
        assertTrue(analytics.events.stream().filter(e -> e.first.equals("Game_Played")).count() == 1);
        Bundle params = analytics.events.stream().filter(e -> e.first.equals("Game_Played")).findFirst().get().second;
        // Duration must be a long of at least 1500, the milliseconds slept between the start and
        // the end.
        assertTrue(params.containsKey("Duration") && params.getLong("Duration") >= 1500);
        assertTrue("blitz".equals(params.getString("mode")));
    }
}
