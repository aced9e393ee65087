/*
 * Supplies an ad mediator configuration for a given ad size and size class, whether ad logging is
 * on, and a configuration ad unit id.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.geometry.Size;

public interface IAdConfiguration {
	public AdMediatorConfiguration getAdConfiguration(Size adSize, AdSizeClass sizeClass);
	public boolean isAdLoggerEnabled();
	public  String getMoPubConfigurationAdUnitId();
}
