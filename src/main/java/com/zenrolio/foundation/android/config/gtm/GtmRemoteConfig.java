/*
 * Exposes a Tag Manager container's string values as configuration. fetch first checks the bundled
 * default container resource and pushes market and debug flags into the data layer. It then hands
 * the container id and default resource id to TagManager and waits on the returned PendingResult.
 * The first result goes to the callback once, and a listener passes later refreshes on only when
 * the callback wants updates, dropping any refresh whose time matches the last one seen. Fetch
 * failures are logged as errors with status details, and debug messages are written only in debug
 * mode.
 */
package com.zenrolio.foundation.android.config.gtm;

import android.content.Context;
import android.content.res.Resources;

import com.zenrolio.foundation.android.config.JsonConfigValuesProvider;
import com.zenrolio.foundation.android.config.RemoteConfigLoader;
import com.zenrolio.foundation.android.settings.AndroidSettings;
import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.logging.UsageLogger;
import com.zenrolio.foundation.platform.ApplicationServices;
import com.zenrolio.foundation.preferences.labels.Labeled;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class GtmRemoteConfig extends RemoteConfigLoader {
    private static final Logger log = LoggerFactory.getLogger("GoogleTagManagerRemoteConfig");

    private final Context context;
    private final UsageLogger errorLogger;
    private final Labeled marketInfo;
    private final String containerId;
    /**
     * Raw resource id of the bundled default container; -1 skips the size check in fetch, but the
     * id is passed to TagManager either way.
     */
    private final int defaultResourceId;
    /**
     * Refresh time of the last successful container the availability listener saw; it starts at 0
     * and is shared by every fetch on this instance.
     */
    private long lastRefreshTime;

    public GtmRemoteConfig(Context context, String containerId, int defaultResourceId) {
        this.context = context;
        this.marketInfo = null;
        this.containerId = containerId;
        this.defaultResourceId = defaultResourceId;
        this.errorLogger = ApplicationServices.getInstance().getUsageLogger();
    }

    public GtmRemoteConfig(Context context, Labeled marketInfo, String containerId, int defaultResourceId) {
        this.context = context;
        this.marketInfo = marketInfo;
        this.containerId = containerId;
        this.defaultResourceId = defaultResourceId;
        this.errorLogger = ApplicationServices.getInstance().getUsageLogger();
    }

    @Override
    protected void fetch(final LoadCallback callback) {
        final UsageLogger logger = ApplicationServices.getInstance().getUsageLogger();
        int defaultResourceSize = 0;
        boolean defaultResourceError = false;
        // The resource is opened only to record its byte count from available() and whether it
        // exists; both show up later in fetch error reports.
        if (defaultResourceId != -1) {
            try {
                String resourceName = context.getResources().getResourceName(defaultResourceId);
                InputStream is = context.getResources().openRawResource(defaultResourceId);
                defaultResourceSize = is.available();
                is.close();
            } catch (Resources.NotFoundException e) {
                defaultResourceError = true;
                logger.logError("Default container resource is not found", e);
            } catch (IOException e) {
                defaultResourceError = true;
                logger.logError("Failed to open default container resource", e);
            }
        }

        // Debug builds turn on verbose Tag Manager logging, and the same flag is pushed to the
        // data layer as debugBuild.
        boolean fallbackToDefaultContainer = AndroidSettings.getInstance().isDebugBuild();

        TagManager tagManager = TagManager.getInstance(context);
        tagManager.setVerboseLoggingEnabled(fallbackToDefaultContainer);

        if (marketInfo != null) {
            tagManager.getDataLayer().push("marketName", marketInfo.getSummary());
        }
        tagManager.getDataLayer().push("debugBuild", fallbackToDefaultContainer);

        // Copied into finals so the anonymous callbacks can capture them; previousError is
        // appended verbatim to error messages, so it is empty when the resource check passed.
        final int resourceSize = defaultResourceSize;
        final String previousError = !defaultResourceError ? "" : " Previous error: no default resource.";

        logDebug("Load GTM container " + containerId);
        PendingResult<ContainerHolder> loadResult = tagManager.a(containerId, defaultResourceId);

        // With no callback, nothing observes the result, so no analytics or errors are logged from
        // it.
        if (callback != null) {
            loadResult.setResultCallback(new ResultCallback<ContainerHolder>() {
                @Override
                public void onResult(final ContainerHolder gtmContainerHolder) {
                    if (callback.wantUpdates()) {
                        logDebug("wantUpdates is true (containerId " + containerId + ")");
                    }

                    // The listener is attached before the initial status is read, so later
                    // refreshes are caught; each refresh checks its own status.
                    gtmContainerHolder.setContainerAvailableListener(new ContainerHolder.ContainerAvailableListener() {
                        @Override
                        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
                            Status status = containerHolder.getStatus();
                            if (status.isSuccess()) {
                                Container container = containerHolder.getContainer();
                                long lastRefreshTime = container.getLastRefreshTime();
                                // A refresh whose time equals the last one seen is dropped: of two
                                // successful notifications with refresh time 5000, the second
                                // returns here.
                                if (lastRefreshTime == GtmRemoteConfig.this.lastRefreshTime) {
                                    log.info("Ignoring GTM container update (already seen)");
                                    return;
                                }

                                logDebug(String.format(Locale.getDefault(),
                                        "Loaded container %s, last refresh time %d, version %s",
                                        containerId, lastRefreshTime, containerVersion));

                                boolean localDefault = container.isDefault();
                                // Every new refresh is reported to analytics, whether or not the
                                // callback wants it.
                                logger.logEvent(createLoadedEvent(container.getContainerId(), localDefault));
                                log.infoFormat(
                                        "Loaded GTM container %s (last refresh time %d)%s%s",
                                        container.getContainerId(),
                                        lastRefreshTime,
                                        containerVersion == null ? "" : " - updating to version " + containerVersion,
                                        localDefault ? " - default container" : "");

                                // Refreshes reach the callback only when it asks for updates, each
                                // one as a new GtmConfigValues over the current container.
                                if (callback.wantUpdates()) {
                                    callback.onLoadSuccessful(new GtmConfigValues(containerHolder));
                                }

                                // Recorded even when the refresh was not forwarded, so the same
                                // refresh is never reported twice.
                                GtmRemoteConfig.this.lastRefreshTime = lastRefreshTime;
                            } else {
                                logFetchError(logger, previousError, containerHolder.getStatus(), resourceSize, containerVersion);
                            }
                        }
                    });

                    Status status = gtmContainerHolder.getStatus();
                    if (status.isSuccess()) {
                        Container container = gtmContainerHolder.getContainer();
                        logDebug(String.format(Locale.getDefault(), "Loaded container %s, last refresh time %d", containerId,
                                container.getLastRefreshTime()));

                        boolean localDefault = container.isDefault();
                        // On the first result, the load event is logged only for the bundled
                        // default container.
                        if (localDefault) {
                            logger.logEvent(createLoadedEvent(container.getContainerId(), localDefault));
                        }
                        // The first success is forwarded regardless of wantUpdates, and
                        // lastRefreshTime is left unchanged here.
                        callback.onLoadSuccessful(new GtmConfigValues(gtmContainerHolder));
                    } else {
                        // The first result has no version, so the report shows version null.
                        logFetchError(logger, previousError, gtmContainerHolder.getStatus(), resourceSize, null);
                    }
                }
            });
        }
    }

    private void logDebug(String message) {
        // Debug messages go to the usage logger as activity entries, and only while the
        // application is in debug mode.
        if (ApplicationServices.getInstance().isDebugMode()) {
            errorLogger.logActivity(message);
        }
    }

    private void logFetchError(UsageLogger logger, String previousError, Status status, int defaultResourceSize, String containerVersion) {
        // Status fields, resource size and version are packed into one message, ending for example
        // in "defaultResourceSize 0, version null Previous error: no default resource." when the
        // resource check failed.
        String message = String.format(Locale.getDefault(),
                "Status message: %s, statusCode %d, isCanceled %b, isInterrupted %b, hasResolution %b, defaultResourceSize %d, version %s%s",
                status.getStatusMessage(),
                status.getStatusCode(),
                status.isCanceled(),
                status.isInterrupted(),
                status.hasResolution(),
                defaultResourceSize,
                containerVersion,
                previousError);
        // Wrapped in a RuntimeException so the error call gets a throwable that carries the
        // details.
        logger.logError("GTM config fetch error", new RuntimeException(message));
    }

    /**
     * Serves keys as strings from the container that was held when it was built;
     * JsonConfigValuesProvider parses them into objects.
     */
    private static class GtmConfigValues extends JsonConfigValuesProvider {
        private final Container container;

        public GtmConfigValues(ContainerHolder holder) {
            this.container = holder.getContainer();
        }

        @Override
        public String getJson(String key) {
            return container.getString(key);
        }
    }
}
