/*
 * Describes a Millennial banner ad unit that has one fixed size, taken from a small enum, and a
 * site id. Instances never change: the reconfigure methods return a new configuration with the
 * same site id, unit id and size and with new options. Static helpers collect the sizes that suit
 * a given space and order them by area, largest first; bestSizeFor takes the first one.
 */
package com.zenrolio.foundation.advertising.configuration;

import com.zenrolio.foundation.geometry.Size;

import java.util.ArrayList;
import java.util.List;

@AdUnitProvider(name = "Millennial")
public class MillennialBannerAdUnitConfiguration extends AdUnitConfiguration {
	private final AdSize adSize;
	private final String siteId;

	public enum AdSize {
		SIZE_728x90(728, 90),
		SIZE_480x60(480, 60),
		/**
		 * Passes forceInclude as false explicitly, the same value the two-argument constructor
		 * supplies.
		 */
		SIZE_320x50(320, 50, false);

		private final int width;
		private final int height;
		private final boolean forceInclude;

		private AdSize(final int width, final int height) {
			this(width, height, false);
		}

		private AdSize(final int width, final int height, final boolean forceInclude) {
			this.width = width;
			this.height = height;
			this.forceInclude = forceInclude;
		}

		/**
		 * Both dimensions must fit. For example, 480x60 fits a 500x100 space but not a 470x100
		 * one.
		 */
		public final boolean fitsInSpace(Size space) {
			return width <= space.width && height <= space.height;
		}

		/**
		 * Area is the sort key in SortBestSizes. For example, 728x90 gives 65520 and 320x50 gives
		 * 16000.
		 */
		public final int getArea() {
			return width * height;
		}

		public final int getWidth() {
			return width;
		}

		public final int getHeight() {
			return height;
		}

		public final boolean forceInclude() {
			return forceInclude;
		}

		public Size getSize() {
			return new Size(width, height);
		}
	}

	public MillennialBannerAdUnitConfiguration(String siteId, final String placementId, final AdSize preferredSize) {
		this(siteId, placementId, preferredSize, AdUnitOptions.Default);
	}

	public MillennialBannerAdUnitConfiguration(String siteId, final String placementId, final AdSize adSize,
											   AdUnitOptions options) {
		super(placementId, options);

		// A null size is rejected up front because getId, getActualAdSize and optimizedForSpace
		// all dereference it.
		if (adSize == null) {
			throw new UnsupportedOperationException("Cannot have null ad size");
		}

		this.siteId = siteId;
		this.adSize = adSize;
	}

	public final AdSize getAdSize() {
		return adSize;
	}

	@Override
	public AdUnitConfiguration reconfigureWithShowRate(float value, int softTimeoutSeconds) {
		return new MillennialBannerAdUnitConfiguration(siteId, getAdUnitId(), adSize,
				reconfigureWithOptions(value, softTimeoutSeconds));
	}

	@Override
	public String getId() {
		return "Millennial " + adSize.getWidth() + "x" + adSize.getHeight();
	}

	public String getSiteId() {
		return siteId;
	}

	/**
	 * Returns the largest-area qualifying size, or null when no size is force-included or fits.
	 */
	public static AdSize bestSizeFor(Size space) {
		AdSize[] sizes = SortBestSizes(space);
		if (sizes.length > 0) {
			return sizes[0];
		}
		return null;
	}

	/**
	 * A size qualifies if its forceInclude flag is set or isGoodFit accepts it. Each qualifying
	 * size is inserted after every entry whose area is greater or equal, so equal areas keep
	 * enumeration order. If all three qualify, the result is 728x90 (65520), then 480x60 (28800),
	 * then 320x50 (16000).
	 */
	public static AdSize[] SortBestSizes(Size space) {
		List<AdSize> list = new ArrayList<AdSize>();
		for (AdSize adSize : AdSize.values()) {
			if (adSize.forceInclude() || isGoodFit(adSize.getSize(), space)) {
				int adSizeArea = adSize.getArea();
				int pos = 0;
				// sorted insertion by area, descending
				while (pos < list.size() && adSizeArea <= list.get(pos).getArea()) {
					++pos;
				}
				list.add(pos, adSize);
			}
		}

		AdSize[] result = new AdSize[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i);
		}

		return result;
	}

	@Override
	public AdUnitConfiguration optimizedForSpace(Size space) {
		final Size size = new Size(adSize.getWidth(), adSize.getHeight());
		return new MillennialBannerAdUnitConfiguration(siteId, getAdUnitId(), adSize, reconfigureWithSize(size));
	}

	@Override
	public Size getActualAdSize() {
		return new Size(adSize.width, adSize.height);
	}
}
