/*
 * Chooses the cross-promotion app an in-house ad should show, using launch counters persisted in
 * InHouseSettings to space promotions out. It returns null before the scheduled launch, or when a
 * promotion already happened during the current launch. Otherwise it groups eligible apps (not the
 * current app, not excluded, not installed, title translated) by display count and picks at random
 * among the least shown. When there is no candidate, or every candidate shares the lowest count
 * after a completed round, it falls back to an upgrade of the current app; failing that, it
 * schedules the next show DELAY_LAUNCH_COUNT launches later.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import com.zenrolio.foundation.android.advertising.provider.config.InHouseConfiguration;
import com.zenrolio.foundation.android.util.PackageUtils;
import com.zenrolio.foundation.crosspromotion.CrossPromotionApp;
import com.zenrolio.foundation.crosspromotion.TranslationChecker;
import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.services.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InHouseAppSelector {
	public static final int DELAY_LAUNCH_COUNT = 5; // Each 5 launches

	public static CrossPromotionApp selectAppToPromote(Context context, InHouseConfiguration inHouseConfiguration,
													   InHouseSettings inHouseSettings, InHouseAnalyticsEvent.AdType adType) {

		int currentLaunchCounter = inHouseSettings.getApplicationLaunchCounter();
		// A stored 0 means nothing is scheduled yet, so the first call makes the current launch
		// eligible.
		if (!inHouseSettings.wasShownOnLaunch()) {
			inHouseSettings.setShowOnLaunch(currentLaunchCounter);
		}

		int showOnLaunch = inHouseSettings.getShowOnLaunch();
		// For example, if the next show is scheduled for launch 10 and this is launch 8, nothing
		// is promoted.
		if (currentLaunchCounter < showOnLaunch) {
			return null;
		}

		int lastShowLaunch = inHouseSettings.getLastShowLaunch();
		// setAppWasPromoted records the launch of the last promotion, which limits promotions to
		// one per launch.
		if (lastShowLaunch == currentLaunchCounter) {
			return null;
		}

		String currentPackageName = PackageUtils.getCurrentPackageName(context);
		SparseArrayCompat<List<CrossPromotionApp>> dict = new SparseArrayCompat<List<CrossPromotionApp>>();

		int appCount = 0;
		for (CrossPromotionApp app : CrossPromotionApp.values()) {
			// Interstitials need a layout, so apps without one are skipped for that ad type.
			if (adType == InHouseAnalyticsEvent.AdType.INTERSTITIAL && app.layout == null) {
				continue;
			}

			if (InHouseAdProvider.isAppExcluded(app)) {
				continue;
			}

			if (!app.packageName.equals(currentPackageName)) {
				// Installed apps are not candidates; an Installed event is logged for them on
				// every selection.
				if (!PackageUtils.isAppInstalled(context, app.packageName)) {
					if (TranslationChecker.isTranslated(context, app.titleResId)) {
						int displays = inHouseSettings.getTimesDisplayed(app);
						// SparseArrayCompat keeps its keys in ascending order, so keyAt(0) below
						// returns the lowest display count.
						List<CrossPromotionApp> list = dict.get(displays);
						if (list == null) {
							list = new ArrayList<CrossPromotionApp>();
							dict.put(displays, list);
						}
						list.add(app);
						++appCount;
					}
				} else {
					AnalyticsEvent e = InHouseAnalyticsEvent.createInstalledEvent(adType, app.packageName);
					ServiceLocator.getInstance().getAnalytics().logEvent(e);
				}
			}
		}

		CrossPromotionApp upgradeApp = selectUpgradeApp(context, inHouseConfiguration, inHouseSettings);

		if (appCount == 0) {
			if (upgradeApp != null) {
				return upgradeApp;
			}
			ServiceLocator.getInstance().getAnalytics().logEvent(InHouseAnalyticsEvent.createNoFillEvent(adType));
			// For example, at launch 12 the next show is scheduled for launch 17, and the upgrade
			// flag is reset so an upgrade can be offered again.
			inHouseSettings.setShowOnLaunch(currentLaunchCounter + DELAY_LAUNCH_COUNT);
			inHouseSettings.setUpgradeBannerWasShown(false);
			return null;
		}

		int minDisplays = dict.keyAt(0);
		List<CrossPromotionApp> list = dict.get(minDisplays);
		// This branch means a full round is done. For example, with the next show scheduled for
		// launch 5, the last show at launch 7, and every candidate shown twice, the method falls
		// back to the upgrade or to rescheduling.
		if (list.size() == appCount && lastShowLaunch >= showOnLaunch) {
			if (upgradeApp != null) {
				return upgradeApp;
			}
			inHouseSettings.setShowOnLaunch(currentLaunchCounter + DELAY_LAUNCH_COUNT);
			inHouseSettings.setUpgradeBannerWasShown(false);
			return null;
		}

		// Picks uniformly at random among the least-displayed apps.
		Random rand = new Random();
		int index = rand.nextInt(list.size());
		return list.get(index);
	}

	/**
	 * Returns the running app only when a configuration exists, an upgrade is available, the
	 * upgrade banner has not been shown, and the app is a known CrossPromotionApp with an
	 * inAppStyle.
	 */
	private static CrossPromotionApp selectUpgradeApp(Context context,
													  InHouseConfiguration inHouseConfiguration, InHouseSettings inHouseSettings) {
		if (inHouseConfiguration == null) {
			return null;
		}

		if (!inHouseConfiguration.isUpgradeAvailable()) {
			return null;
		}

		if (inHouseSettings.getUpgradeBannerWasShown()) {
			return null;
		}

		CrossPromotionApp currentApp = CrossPromotionApp.fromPackageName(PackageUtils.getCurrentPackageName(context));
		if (currentApp == null || currentApp.inAppStyle == null) {
			return null;
		}

		return currentApp;
	}
}
