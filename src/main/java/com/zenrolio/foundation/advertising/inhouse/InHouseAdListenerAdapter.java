/*
 * Listener adapter for in-house banners; both overrides simply delegate to the base class.
 */
package com.zenrolio.foundation.advertising.inhouse;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;

public class InHouseAdListenerAdapter extends BannerAdUnitListenerAdapterBase {

	@Override
	public void onReceivedAd() {
		super.onReceivedAd();
	}

	@Override
	public void onAdClicked() {
		super.onAdClicked();
	}
}
