/*
 * Builds in-house banner units for the registry from an activity and an in-house configuration,
 * both fixed when the factory is constructed. Every create call yields a new unit.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;
import com.zenrolio.foundation.android.advertising.provider.config.InHouseConfiguration;

/**
 * Constructs InHouseAdUnit instances.
 */
public class InHouseAdUnitFactory implements IAdUnitFactory<InHouseAdUnitConfiguration> {
	private final Activity activity;
	private final InHouseConfiguration inHouseConfiguration;

	public InHouseAdUnitFactory(Activity activity, InHouseConfiguration inHouseConfiguration) {
		this.activity = activity;
		this.inHouseConfiguration = inHouseConfiguration;
	}

	@Override
	public IAdUnit create(InHouseAdUnitConfiguration adUnitConfig) {
		// Builds the unit from the stored activity and configuration; nothing in adUnitConfig is
		// read.
		return InHouseAdUnit.create(activity, inHouseConfiguration);
	}
}
