/*
 * Delivers typed ad-setting values from a remote config that starts loading as soon as the
 * provider is constructed. Requests made before the load succeeds wait in a first-in, first-out
 * queue. The success callback stores the loaded values, sets the loaded flag and drains the queue;
 * after that, requests are answered at once. A value that fails to convert is logged, and its
 * callback is not called.
 */
package com.zenrolio.foundation.advertising.settings;

import android.content.Context;

import com.zenrolio.foundation.android.market.AndroidMarketVariant;
import com.zenrolio.foundation.android.advertising.SettingCallback;
import com.zenrolio.foundation.android.config.ConfigValues;
import com.zenrolio.foundation.android.config.RemoteConfigLoader.LoadCallback;
import com.zenrolio.foundation.android.config.gtm.GtmRemoteConfig;
import com.zenrolio.foundation.utils.logging.Logger;
import com.zenrolio.foundation.utils.logging.LoggerFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class GoogleTagManagerAdSettingsProvider {

	private static final int DEFAULT_AD_SETTINGS_CONTAINER_RES_ID = R.raw.ads_gtm_t8rhmz_v46;

	private static final String DEFAULT_AD_SETTINGS_CONTAINER_NAME = "GTM-XXXXXX";
	private static final Logger log = LoggerFactory.getLogger("GoogleTagManagerAdSettingsProvider");

	/**
	 * One pending request: the key, the target type and the callback that receives the converted
	 * value.
	 */
	private static class ConfigItem {
		String key;
		Class type;
		SettingCallback callback;

		ConfigItem(String key, Class type, SettingCallback callback) {
			this.key = key;
			this.type = type;
			this.callback = callback;
		}

		void deliverResult(ConfigValues configValues) {
			try {
				// String requests read the raw JSON text of the key; every other type goes through
				// getObject with the requested class.
				if (type == String.class) {
					callback.onResult(configValues.getJson(key));
				} else {
					callback.onResult(configValues.getObject(key, type));
				}
			} catch (Exception e) {
				log.error(String.format("Failed to parse GTM config value for key %s", key), e);
			}
		}
	}

	private final Context context;
	private final String containerId;
	private final int defaultContainerResId;
	private ConfigValues configValuesProvider;
	private boolean loaded;
	private final AndroidMarketVariant androidMarketVariant;
	private Queue<ConfigItem> configItems = new LinkedList<>();

	public GoogleTagManagerAdSettingsProvider(Context context, AndroidMarketVariant androidMarketVariant) {
		this(context, DEFAULT_AD_SETTINGS_CONTAINER_NAME, DEFAULT_AD_SETTINGS_CONTAINER_RES_ID, androidMarketVariant);
	}

	public GoogleTagManagerAdSettingsProvider(Context context, String containerId, int defaultContainerResId, AndroidMarketVariant androidMarketVariant) {
		this.context = context;
		this.containerId = containerId;
		this.defaultContainerResId = defaultContainerResId;
		this.androidMarketVariant = androidMarketVariant;
		initialize();
	}

	public <T> void loadValue(String key, Class<T> type, SettingCallback<T> callback) {
		ConfigItem item = new ConfigItem(key, type, callback);
		// Before the load succeeds the request waits in the queue; afterwards it is answered
		// synchronously on the caller's thread.
		if (!loaded) {
			configItems.add(item);
		} else {
			item.deliverResult(configValuesProvider);
		}
	}

	public void loadStringValue(String key, SettingCallback<String> callback) {
		loadValue(key, String.class, callback);
	}

	private void initialize() {
		// Only the success path is handled, and processQueue is called from nowhere else, so
		// queued requests wait until a load succeeds.
		new GtmRemoteConfig(this.context, this.androidMarketVariant, this.containerId, this.defaultContainerResId).load(new LoadCallback() {
			@Override
			public void onLoadSuccessful(ConfigValues configValues) {
				// The values are stored before loaded is set and before the queue drains, so every
				// delivery sees a non-null provider.
				configValuesProvider = configValues;
				loaded = true;
				processQueue();
			}
		});
	}

	/**
	 * Delivers queued requests in arrival order and removes each one after delivery, so none is
	 * answered twice.
	 */
	private void processQueue() {
		Iterator<ConfigItem> it = configItems.iterator();
		while (it.hasNext()) {
			ConfigItem next = it.next();
			next.deliverResult(configValuesProvider);
			it.remove();
		}
	}

}
