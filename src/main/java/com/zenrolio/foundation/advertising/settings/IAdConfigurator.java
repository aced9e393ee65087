/*
 * Builds an ad mediator configuration from an ad size and size class, and exposes a call that
 * updates the settings.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.geometry.Size;

public interface IAdConfigurator {
	public AdMediatorConfiguration getAdConfiguration(Size adSize, AdSizeClass size);
	public void updateSettings();
}
