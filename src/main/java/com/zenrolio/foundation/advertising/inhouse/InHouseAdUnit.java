/*
 * Shows a banner that promotes another app or offers an upgrade of the running app, built from
 * local data rather than fetched. internalRequestAd asks InHouseAppSelector for an app, stores the
 * matching variant, and reports success or a simulated failure through the listener adapter.
 * showAd depends on a prior successful request: it uses the stored variant to build the view, adds
 * it to the frame with a fade-in, and records the display. A click is forwarded to both the
 * listener and the variant, together with the show counter captured when the view was shown.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdPromotionVariant;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdUpgradeVariant;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.android.advertising.provider.BannerAdUnit;
import com.zenrolio.foundation.android.advertising.provider.config.InHouseConfiguration;
import com.zenrolio.foundation.android.util.PackageUtils;
import com.zenrolio.foundation.common.log.Logger;
import com.zenrolio.foundation.common.log.LoggerFactory;
import com.zenrolio.foundation.crosspromotion.CrossPromotionApp;

public class InHouseAdUnit extends BannerAdUnit {
	private static final Logger log = LoggerFactory.getLogger("InHouseAdUnit");

	private final ViewGroup adUnitView;
	private InHouseAdVariant adVariant;
	private InHouseSettings inHouseSettings;
	private final InHouseAdListenerAdapter adUnitListenerAdapter;
	private final InHouseConfiguration inHouseConfiguration;
	private final Activity activity;
	private boolean isEnabled;

	protected InHouseAdUnit(Activity activity, ViewGroup adViewFrame, InHouseAdListenerAdapter listenerAdapter, InHouseConfiguration configuration) {
		super(adViewFrame, listenerAdapter, InHouseAdUnit.log);

		this.activity = activity;
		this.adUnitView = adViewFrame;
		this.adUnitListenerAdapter = listenerAdapter;
		this.inHouseConfiguration = configuration;
		isEnabled = true;
		// Settings use the banner prefix for persisted counters and take the launch count from the
		// application runtime.
		inHouseSettings = new InHouseBannerSettings(com.zenrolio.foundation.android.BaseApplication.getServices(), com.zenrolio.foundation.android.BaseApplication.getInstance().getRuntime());
	}

	/**
	 * Returns null when the selector finds nothing. If the chosen app is the running app, which
	 * happens through the selector's upgrade fallback, an upgrade variant is built; otherwise a
	 * promotion variant.
	 */
	protected InHouseAdVariant createInHouseAdVariant() {
		CrossPromotionApp app = InHouseAppSelector.selectAppToPromote(activity, inHouseConfiguration,
				inHouseSettings, InHouseAnalyticsEvent.AdType.BANNER);
		if (app != null) {
			CrossPromotionApp currentApp = CrossPromotionApp.fromPackageName(PackageUtils.getCurrentPackageName(activity));
			// Enum constants, so comparing identity is enough.
			if (currentApp == app) {
				return new InHouseAdUpgradeVariant(activity, app, inHouseSettings, inHouseConfiguration);
			} else {
				return new InHouseAdPromotionVariant(activity, app, inHouseSettings);
			}
		}
		return null;
	}

	@Override
	protected Class<? extends AdUnitConfiguration> getConfigurationClassType() {
		return InHouseAdUnitConfiguration.class;
	}

	@Override
	protected void internalRequestAd() {
		if (isEnabled) {
			adVariant = createInHouseAdVariant();
			if (adVariant != null) {
				adUnitListenerAdapter.onReceivedAd();
			} else {
				// A simulated failure lets the normal failure handling run when there is no app to
				// promote.
				adUnitListenerAdapter.simulateAdFailure("Nothing to promote");
			}
		} else {
			adUnitListenerAdapter.simulateAdFailure("InHouseAds is disabled");
		}
	}

	@Override
	public void showAd() {
		super.showAd();

		// The counter is read and incremented once per display, before the view is built. This
		// display's number is passed to onShow and to any later click, unaffected by later shows.
		final int showCounter = inHouseSettings.getAndIncrementShowCounter();

		View view = adVariant.createView(adUnitView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				adUnitListenerAdapter.onAdClicked();
				adVariant.onClick(showCounter);
			}
		});

		adUnitView.addView(view);

		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.in_house_fade_in);
		view.startAnimation(animation);

		adVariant.onShow(showCounter);
	}

	@Override
	protected void destroyAdView() {
	}

	/**
	 * Each unit gets a new FrameLayout as its ad frame and its own listener adapter.
	 */
	public static IAdUnit create(Activity currentActivity, InHouseConfiguration inHouseConfiguration) {
		InHouseAdListenerAdapter listenerAdapter = new InHouseAdListenerAdapter();
		return new InHouseAdUnit(currentActivity, new FrameLayout(currentActivity), listenerAdapter, inHouseConfiguration);
	}

	@Override
	public boolean showDuringStartup() {
		return true;
	}

	@Override
	public boolean shouldFailNonPersonalizedAds() {
		return false;
	}
}
