/*
 * Decides from stored rating state and the launch count whether the rating prompt is due; it stops
 * for good once a user choice is stored or the show limit is reached.
 */
package app.rating;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.launch.LaunchInfo;

public final class RatingRules {
  public static final RatingRules INSTANCE = new RatingRules();

  private RatingRules() {
  }

  public static final boolean shouldShowRating(RatingSettings ratingSettings, LaunchInfo userExperienceSettings, int ratingThreshold, int maxShowCount) {
    Intrinsics.checkNotNullParameter(ratingSettings, "ratingSettings");
    Intrinsics.checkNotNullParameter(userExperienceSettings, "userExperienceSettings");
    if (ratingSettings.getUserChoice() != 0) {
      return false;
    }
    int showCount = ratingSettings.getShowCount();
    // A set displayed flag with a show count of 0 also blocks the prompt.
    if (showCount >= maxShowCount || ratingSettings.isScreenDisplayed() && showCount == 0) {
      return false;
    }
    // The gap after the last show is ratingThreshold before any show, 10 after one and 20 after
    // more; with threshold 5 and max 3, shows fall at launches 5, 15 and 35.
    return userExperienceSettings.getLaunchCount() >= ratingSettings.getShownLaunchNumber() + (showCount != 0 ? showCount != 1 ? 20 : 10 : ratingThreshold);
  }
}
