/*
 * Describes a Rubicon ad unit that holds a dp size, an app id and an account id. The app id also
 * goes to the superclass as the ad unit id. Reconfiguring with a show rate builds a new instance
 * that keeps all three values.
 */
package com.zenrolio.foundation.advertising.configuration;

import com.zenrolio.foundation.common.RegionUtils;
import com.zenrolio.foundation.geometry.Size;

@AdUnitProvider(name = "Rubicon")
public class RubiconAdUnitConfiguration extends AdUnitConfiguration {
	private final Size adSize;
	private final String appId;
	private final String accountId;

	public RubiconAdUnitConfiguration(String appId, String siteId, Size adSizeDp) {
		this(appId, siteId, adSizeDp, AdUnitOptions.Default);
	}

	/**
	 * This constructor is private and is used only to carry reconfigured options into a new
	 * instance.
	 */
	private RubiconAdUnitConfiguration(String appId, String siteId, Size adSizeDp, AdUnitOptions newOptions) {
		super(appId, newOptions);
		this.adSize = adSizeDp;
		this.appId = appId;
		// The siteId parameter is stored as the account id.
		this.accountId = siteId;
	}

	@Override
	public AdUnitConfiguration reconfigureWithShowRate(float newShowRate, int softTimeoutSeconds) {
		return new RubiconAdUnitConfiguration(appId, accountId, adSize,
				reconfigureWithOptions(newShowRate, softTimeoutSeconds));
	}

	@Override
	public String getId() {
		// Width and height are cast to int, so the id reads like "Rubicon 320x50".
		return RegionUtils.concat("Rubicon ", (int) adSize.width, "x", (int) adSize.height);
	}

	@Override
	public Size getActualAdSize() {
		return adSize;
	}

	public Size getAdSize() {
		return adSize;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccountId() {
		return accountId;
	}
}
