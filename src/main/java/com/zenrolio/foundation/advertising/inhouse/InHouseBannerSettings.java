/*
 * Banner-scoped InHouseSettings whose keys all take the "in-house" prefix, keeping banner counters
 * apart from settings stored under any other prefix.
 */
package com.zenrolio.foundation.advertising.inhouse;

import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.preferences.Preferences;

public class InHouseBannerSettings extends InHouseSettings {
	public static final String SETTINGS_PREFIX = "in-house";

	public InHouseBannerSettings(Preferences preferences, LaunchInfo userExperienceSettings) {
		super(preferences, userExperienceSettings);
	}

	@Override
	protected String getScopedSettingsPrefix() {
		return SETTINGS_PREFIX;
	}
}
