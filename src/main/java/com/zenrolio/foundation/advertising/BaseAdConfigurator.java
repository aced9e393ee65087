/*
 * Builds the ad mediator configuration for an ad space. It starts from the local configuration for
 * the space size and size class. Unless that configuration insists on its own settings, it
 * overlays downloaded settings chosen for the device's segment. Segment matching uses weighted
 * criteria from the ad size class, the default locale, the app labels and the device type and
 * model, the last two supplied by subclasses. updateSettings only starts a download;
 * getAdConfiguration uses whatever settings the downloader returns at the moment it is called.
 */
package com.zenrolio.foundation.advertising;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.settings.AdSegmentSettings;
import com.zenrolio.foundation.advertising.settings.AdSettings;
import com.zenrolio.foundation.advertising.settings.IAdConfiguration;
import com.zenrolio.foundation.advertising.settings.IAdConfigurator;
import com.zenrolio.foundation.advertising.settings.IAdSettingsDownloader;
import com.zenrolio.foundation.advertising.settings.SegmentCriterion;
import com.zenrolio.foundation.preferences.labels.Labeled;
import com.zenrolio.foundation.util.log.Logger;
import com.zenrolio.foundation.util.log.LoggerFactory;
import com.zenrolio.foundation.layout.Size;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseAdConfigurator implements IAdConfigurator {

    private static final Logger log = LoggerFactory.getLogger("BaseAdConfigurator");
    private final IAdConfiguration adConfiguration;
    private final IAdSettingsDownloader adSettingsDownloader;
    private final Labeled rawApplicationInfo;

    public BaseAdConfigurator(
            IAdConfiguration adConfiguration,
            IAdSettingsDownloader adSettingsDownloader,
            Labeled rawApplicationInfo) {
        this.adConfiguration = adConfiguration;
        this.adSettingsDownloader = adSettingsDownloader;
        this.rawApplicationInfo = rawApplicationInfo;
    }

    @Override
    public AdMediatorConfiguration getAdConfiguration(
            Size adSpaceSize,
            AdSizeClass adSizeClass) {
        AdMediatorConfiguration config = adConfiguration.getAdConfiguration(adSpaceSize, adSizeClass);
        // An empty configuration is only logged; the method still goes on to apply downloaded
        // settings to it.
        if (config.isEmpty()) {
            log.info("No ad configurations found suitable for the space %s", adSpaceSize);
        }
        // Explicit settings skip the downloader and segment matching entirely.
        if (config.useExplicitSettings()) return config;
        // Any exception in this block is logged and the local configuration is returned unchanged,
        // including one thrown while reading the app labels to build criteria.
        try {
            AdSettings settings = adSettingsDownloader.getSettings();
            if (settings == null) {
                return config;
            }
            Map<String, SegmentCriterion> criteria = createSegmentCriteria(adSizeClass);
            AdSegmentSettings adSegmentSettings = settings.findForSegment(criteria);
            // When no segment matches, the local configuration is returned as well.
            return adSegmentSettings == null ? config : config.applySettings(adSegmentSettings);
        } catch (Exception e) {
            log.error((Object) "Failed to get latest ad configuration", (Throwable) e);
        }
        return config;
    }

    // Criteria are keyed by segment name; the number is the criterion's weight
    private Map<String, SegmentCriterion> createSegmentCriteria(AdSizeClass adSizeClass) {
        // The locale is read on every call, so a locale change between calls changes the language
        // and country criteria; for en_US they are "en" and "US".
        Locale locale = Locale.getDefault();
        Map<String, SegmentCriterion> criteria = new HashMap<>();
        criteria.put("adsize", new SegmentCriterion(adSizeClass.getName(), 5000));
        criteria.put("language", new SegmentCriterion(locale.getLanguage(), 100));
        criteria.put("country", new SegmentCriterion(locale.getCountry(), 50));
        // The store criterion is the lowercased summary label, and the app id criterion is the
        // title label.
        criteria.put("store", new SegmentCriterion(rawApplicationInfo.getSummary().toLowerCase(), 1000));
        criteria.put("appid", new SegmentCriterion(rawApplicationInfo.getTitle(), 500));
        criteria.put("devicetype", new SegmentCriterion(getDeviceType(), 1));
        criteria.put("devicemodel", new SegmentCriterion(getDeviceModel(), 1));
        return criteria;
    }

    @Override
    public void updateSettings() {
        adSettingsDownloader.tryDownloadLatest();
    }

    protected abstract String getDeviceType();

    protected abstract String getDeviceModel();

}
