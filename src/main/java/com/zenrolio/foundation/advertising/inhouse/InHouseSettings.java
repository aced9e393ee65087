/*
 * Persists in-house ad scheduling state in preferences scoped by a prefix from the subclass:
 * per-app display counts, a global show counter, the launch a show is scheduled for, the last
 * launch with a promotion, and whether the upgrade banner was shown. The launch count itself comes
 * from LaunchInfo. Missing values read as 0 or false.
 */
package com.zenrolio.foundation.advertising.inhouse;

import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.crosspromotion.CrossPromotionApp;
import com.zenrolio.foundation.preferences.Preferences;
import com.zenrolio.foundation.preferences.PrefixedPreferences;

public abstract class InHouseSettings {
	public static final String SETTINGS_LAST_SHOW_LAUNCH = "last_show_launch";
	public static final String SETTINGS_SHOW_COUNTER = "show_counter";
	public static final String SETTINGS_SHOW_ON_LAUNCH = "show_on_launch";
	public static final String SETTINGS_SHOW_COUNTER_PREFIX = "show_counter_";
	public static final String SETTINGS_UPGRADE_BANNER_WAS_SHOWN = "upgrade_was_shown";

	private final Preferences settings;
	private final LaunchInfo userExperienceSettings;

	public InHouseSettings(Preferences settings, LaunchInfo userExperienceSettings) {
		// The prefix is read during construction, before any subclass fields are set, so
		// implementations must not depend on instance state; InHouseBannerSettings returns a
		// constant.
		this.settings = new PrefixedPreferences(settings, getScopedSettingsPrefix());
		this.userExperienceSettings = userExperienceSettings;
	}

	public int getTimesDisplayed(CrossPromotionApp app) {
		// The key is "show_counter_" plus the package name, and an app never promoted counts 0.
		int result = settings.getInt(SETTINGS_SHOW_COUNTER_PREFIX + app.packageName, 0);
		return result;
	}

	public void setAppWasPromoted(CrossPromotionApp app) {
		// Increments the app's count and records the current launch as the last show launch; the
		// selector reads that value to block a second promotion in the same launch.
		int result = settings.getInt(SETTINGS_SHOW_COUNTER_PREFIX + app.packageName, 0);
		settings.putInt(SETTINGS_SHOW_COUNTER_PREFIX + app.packageName, result + 1);
		settings.putInt(SETTINGS_LAST_SHOW_LAUNCH, getApplicationLaunchCounter());
	}

	public boolean wasShownOnLaunch() {
		// A stored 0 means unscheduled, so a show scheduled for launch 0 is scheduled again on the
		// next selection.
		return getShowOnLaunch() != 0;
	}

	public int getShowOnLaunch() {
		return settings.getInt(SETTINGS_SHOW_ON_LAUNCH, 0);
	}

	public void setShowOnLaunch(int launchCounter) {
		settings.putInt(SETTINGS_SHOW_ON_LAUNCH, launchCounter);
	}

	public int getLastShowLaunch() {
		return settings.getInt(SETTINGS_LAST_SHOW_LAUNCH, 0);
	}

	public int getShowCounter() {
		return settings.getInt(SETTINGS_SHOW_COUNTER, 0);
	}

	/**
	 * Returns the value before incrementing: the first call returns 0 and stores 1. The read and
	 * the write are separate steps.
	 */
	public int getAndIncrementShowCounter() {
		int counter = getShowCounter();
		settings.putInt(SETTINGS_SHOW_COUNTER, counter + 1);
		return counter;
	}

	public int getApplicationLaunchCounter() {
		return userExperienceSettings.getLaunchCount();
	}

	public boolean getUpgradeBannerWasShown() {
		return settings.getBoolean(SETTINGS_UPGRADE_BANNER_WAS_SHOWN, false);
	}

	public void setUpgradeBannerWasShown(boolean shown) {
		settings.putBoolean(SETTINGS_UPGRADE_BANNER_WAS_SHOWN, shown);
	}

	protected abstract String getScopedSettingsPrefix();
}
