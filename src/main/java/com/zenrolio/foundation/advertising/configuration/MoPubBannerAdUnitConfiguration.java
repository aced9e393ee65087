/*
 * Describes a MoPub banner unit under the mediator with one of four fixed sizes. Instances never
 * change: reconfigureWithShowRate and reconfigureWithName each build a new configuration with the
 * same unit id and size. Only the options differ.
 */
package com.zenrolio.foundation.advertising.configuration;

import com.zenrolio.foundation.geometry.Size;

@AdUnitProvider(name = "MoPub")
public class MoPubBannerAdUnitConfiguration extends MediatorAdUnitConfiguration {
	private final AdSize adSize;

	public enum AdSize {
		Banner320x50(320, 50),
		Banner728x90(728, 90),
		Banner600x90(600, 90),
		Banner480x60(480, 60);

		private int width, height;

		AdSize(final int width, final int height) {
			this.width = width;
			this.height = height;
		}

		public Size getSize() {
			return new Size(width, height);
		}
	}

	public MoPubBannerAdUnitConfiguration(String adUnitId, AdSize adSize) {
		this(adUnitId, adSize, AdUnitOptions.Default);
	}

	public MoPubBannerAdUnitConfiguration(String adUnitId, AdSize adSize, AdUnitOptions adUnitOptions) {
		super(adUnitId, adUnitOptions);

		// A null size is rejected because getId and getActualAdSize read its fields.
		if (adSize == null) {
			throw new UnsupportedOperationException("Cannot have null ad size");
		}

		this.adSize = adSize;
	}

	@Override
	public AdUnitConfiguration reconfigureWithShowRate(float value, int softTimeoutSeconds) {
		return new MoPubBannerAdUnitConfiguration(getAdUnitId(), adSize, reconfigureWithOptions(value, softTimeoutSeconds));
	}

	@Override
	public String getId() {
		return "MoPub " + adSize.width + "x" + adSize.height;
	}

	@Override
	public Size getActualAdSize() {
		return adSize.getSize();
	}

	public AdSize getAdSize() {
		return adSize;
	}

	@Override
	public MediatorAdUnitConfiguration reconfigureWithName(String randomName) {
		AdUnitOptions options = new AdUnitOptions(randomName, getShowRate(), getSoftTimeoutSeconds(), getFixedSizeDp());
		return new MoPubBannerAdUnitConfiguration(getAdUnitId(), adSize, options);
	}
}
