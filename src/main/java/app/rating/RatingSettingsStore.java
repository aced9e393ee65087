/*
 * Reads and writes rating state under fixed Preferences keys and serves it to RatingRules through
 * RatingSettings. recordShown updates the displayed flag, the launch number of the show and the
 * show count in one call. Any non-zero value stored by setUserChoice makes RatingRules stop the
 * prompt. The secondary constructors can take Preferences and launch info from
 * ApplicationDelegateBase.
 */
package app.rating;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.preferences.Preferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


/**
 * Persists rating state in Preferences. Missing keys read as 0 or false, which RatingRules treats
 * as no choice and no earlier show.
 */
public class RatingSettingsStore implements RatingSettings {
  public static final Companion Companion = new Companion(null);
  private final Preferences settings;
  private final LaunchInfo userExperienceSettings;

  public RatingSettingsStore(Preferences settings, LaunchInfo userExperienceSettings) {
    Intrinsics.checkNotNullParameter(settings, "settings");
    Intrinsics.checkNotNullParameter(userExperienceSettings, "userExperienceSettings");
    this.settings = settings;
    this.userExperienceSettings = userExperienceSettings;
  }

  /**
   * Bit 1 takes Preferences from ApplicationDelegateBase and bit 2 takes the user experience
   * settings from it, instead of the passed values.
   */
  public RatingSettingsStore(Preferences appSettings, LaunchInfo userExperienceSettings, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? ApplicationDelegateBase.getServices() : appSettings, (mask & 2) != 0 ? ApplicationDelegateBase.getInstance().getAppHost() : userExperienceSettings);
  }

  /**
   * Mask 3 takes both Preferences and launch info from ApplicationDelegateBase.
   */
  public RatingSettingsStore() {
    this(null, null, 3, null);
  }

  /**
   * Mask 2 keeps the given Preferences and takes launch info from ApplicationDelegateBase.
   */
  public RatingSettingsStore(Preferences appSettings) {
    this(appSettings, null, 2, null);
  }

  @Override
  public int getShownLaunchNumber() {
    return this.settings.getInt("RATING_SHOWN_LAUNCH_NUMBER", 0);
  }

  @Override
  public int getUserChoice() {
    return this.settings.getInt("RATING_USER_CHOICE", 0);
  }

  @Override
  public int getShowCount() {
    return this.settings.getInt("RATING_SHOW_COUNT", 0);
  }

  @Override
  public boolean isScreenDisplayed() {
    return this.settings.getBoolean(getDisplayedKey(), false);
  }

  /**
   * Stores the current launch count as the new base for the RatingRules gap and raises the show
   * count by one, so a first call on empty state leaves count 1 and the next show due 10 launches
   * later.
   */
  public void recordShown() {
    this.settings.putBoolean(getDisplayedKey(), true);
    this.settings.putInt("RATING_SHOWN_LAUNCH_NUMBER", this.userExperienceSettings.getLaunchCount());
    this.settings.putInt("RATING_SHOW_COUNT", getShowCount() + 1);
  }

  public void setUserChoice(int choice) {
    this.settings.putInt("RATING_USER_CHOICE", choice);
  }

  /**
   * Protected, so a subclass can keep the displayed flag under another key; isScreenDisplayed and
   * recordShown both go through it.
   */
  protected String getDisplayedKey() {
    return "RATING_SCREEN_DISPLAYED";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
