/*
 * Checks when the rating prompt is due by giving RatingRules.shouldShowRating fixed stubs for the
 * stored rating state and the launch count. The threshold is 5 launches and the limit is 3 shows.
 */
package app.rating;

import static org.junit.Assert.assertEquals;

import com.zenrolio.foundation.android.launch.LaunchInfo;

import org.junit.Test;

public class RatingRulesTest {
    /** Whether the prompt shows at the launch, with the stored state and threshold 5, at most 3 shows. */
    private static boolean shows(int launch, int shownAt, int choice, int count, boolean displayed) {
        RatingSettings settings = new RatingSettings() {
            public int getShownLaunchNumber() { return shownAt; }
            public int getUserChoice() { return choice; }
            public int getShowCount() { return count; }
            public boolean isScreenDisplayed() { return displayed; }
        };
        LaunchInfo launches = new LaunchInfo() {
            public int getLaunchCount() { return launch; }
            public boolean isRestricted() { return false; }
        };
        return RatingRules.shouldShowRating(settings, launches, 5, 3);
    }

    @Test
    public void thresholdThenLongerIntervalsUntilTheLimitOrAChoice() {
        assertEquals(false, shows(4, 0, 0, 0, false));
        assertEquals(true, shows(5, 0, 0, 0, false));
        // After the first show at launch 5, the next one waits until launch 15. After the show at
        // 15 it waits until launch 35, so the gap grows from 10 to 20 launches.
        assertEquals(false, shows(14, 5, 0, 1, true));
        assertEquals(true, shows(15, 5, 0, 1, true));
        assertEquals(false, shows(34, 15, 0, 2, true));
        assertEquals(true, shows(35, 15, 0, 2, true));
        // A show count of 3 has reached the limit of 3, so even launch 100 shows nothing.
        assertEquals(false, shows(100, 35, 0, 3, true));
        // A stored choice of 2 blocks the prompt, and so does a screen already marked as
        // displayed, even with no recorded show.
        assertEquals(false, shows(100, 0, 2, 0, false));
        assertEquals(false, shows(100, 0, 0, 0, true));
    }
}
