/*
 * Describes a Rubicon Fastlane ad unit with an account id and a dp size; the app id serves as the
 * unit id, and options are always the defaults.
 */
package com.zenrolio.foundation.advertising.configuration;

import com.zenrolio.foundation.geometry.Size;

@AdUnitProvider(name = "RubiconFastlane")
public class RubiconFastlaneAdUnitConfiguration extends AdUnitConfiguration {
	private final String accountId;
	private final Size adSizeDp;

	public RubiconFastlaneAdUnitConfiguration(final String accountId, String appId, Size adSizeDp) {
		super(appId, AdUnitOptions.Default);
		this.accountId = accountId;
		this.adSizeDp = adSizeDp;
	}

	@Override
	public AdUnitConfiguration reconfigureWithShowRate(float newShowRate, int softTimeoutSeconds) {
		return null;
	}

	@Override
	public Size getActualAdSize() {
		return adSizeDp;
	}

	public String getAccountId() {
		return accountId;
	}

	@Override
	public String getId() {
		// The id is a constant and carries no size, unlike the ids of the other providers.
		return "RubiconFastlane";
	}
}
