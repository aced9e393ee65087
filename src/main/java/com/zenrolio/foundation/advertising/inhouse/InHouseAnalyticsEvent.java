/*
 * Builds analytics events for in-house ads, each filed under the category of its ad type. A
 * "Status" parameter names the outcome. Every event except no-fill also carries the app id, and
 * displayed and clicked events add the show counter.
 */
package com.zenrolio.foundation.advertising.inhouse;

import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.Parameter;

public class InHouseAnalyticsEvent {
	public enum AdType {
		/**
		 * Separate categories keep banner and interstitial events apart in analytics.
		 */
		BANNER("InHouseAds"),
		INTERSTITIAL("InHouseInterstitialAds");

		private final String eventCategory;

		AdType(String eventCategory) {
			this.eventCategory = eventCategory;
		}
	}

	public static AnalyticsEvent createInstalledEvent(AdType adType, String appId) {
		return new AnalyticsEvent(adType.eventCategory, Parameter.of("Status", "Installed"),
				Parameter.of("App id", appId));
	}

	public static AnalyticsEvent createNoFillEvent(AdType adType) {
		return new AnalyticsEvent(adType.eventCategory, Parameter.of("Status", "NoFill"));
	}

	public static AnalyticsEvent createDisplayedEvent(AdType adType, String appId, long showCounter) {
		return new AnalyticsEvent(adType.eventCategory, Parameter.of("Status", "Displayed"),
				Parameter.of("App id", appId), Parameter.of("Show counter", showCounter));
	}

	public static AnalyticsEvent createClickedEvent(AdType adType, String appId, long showCounter) {
		return new AnalyticsEvent(adType.eventCategory, Parameter.of("Status", "Clicked"),
				Parameter.of("App id", appId), Parameter.of("Show counter", showCounter));
	}
}
