/*
 * Wires in-house ads into the ad system by registering InHouseAdUnitConfiguration with
 * InHouseAdUnitFactory in AdUnitRegistry, through one private instance. It also keeps a
 * process-wide set of cross-promotion apps that InHouseAppSelector skips.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Application;

import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.provider.AdProvider;
import com.zenrolio.foundation.android.advertising.provider.AdUnitRegistry;
import com.zenrolio.foundation.crosspromotion.CrossPromotionApp;

import java.util.HashSet;

/**
 * Provides Android support for in-house ads.
 */
public class InHouseAdProvider implements AdProvider {

	/**
	 * A static, unsynchronized set shared by every caller; no method here removes entries.
	 */
	private static final HashSet<CrossPromotionApp> excludedApps = new HashSet<CrossPromotionApp>();
	private static final AdProvider instance = new InHouseAdProvider();

	private InHouseAdProvider() {
	}

	@Override
	public void registerProvider(Application application, boolean packageFilter) {
		AdUnitRegistry.register(InHouseAdUnitConfiguration.class, InHouseAdUnitFactory.class);
	}

	public static void register(Application application, boolean packageFilter) {
		instance.registerProvider(application, packageFilter);
	}

	public static void excludeApp(CrossPromotionApp app) {
		excludedApps.add(app);
	}

	public static boolean isAppExcluded(CrossPromotionApp app) {
		return excludedApps.contains(app);
	}
}
