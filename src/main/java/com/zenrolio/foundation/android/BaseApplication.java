/*
 * Base application that wires process-wide services during construction: optional method tracing,
 * the static instance, the exception handler, the process lifecycle observer and the application
 * container. onCreate records the launch, gives the tracker to the exception handler, and always
 * lets the launcher intent through the start-activity detector. Each of the four start-activity
 * overrides is gated by that detector. Subclasses supply the usage logger, which becomes the
 * exception handler's logger once the provider set by initializeServices is invoked.
 */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.webkit.WebView;

import app.billing.StoreSettings;
import com.zenrolio.foundation.android.services.AndroidSettings;
import com.zenrolio.foundation.android.services.ApplicationContainer;
import com.zenrolio.foundation.android.services.Injector;
import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.android.launch.LaunchTracker;
import com.zenrolio.foundation.debug.DebugSettings;
import com.zenrolio.foundation.logging.UsageLogger;
import com.zenrolio.foundation.utils.IntentUtils;
import androidx.core.os.UserManagerCompat;
import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.preferences.Preferences;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseApplication extends Application {
	private final ApplicationLifecycle appLifecycle;
	private static BaseApplication instance;
	private ExceptionHandler exceptionHandler;

	private static Logger log;
	private final List<ComponentCallbacks> componentCallbacks = new LinkedList<>();
	private LaunchTracker launchTracker;
	private static Preferences appServices;
	private boolean tracingStarted;

	/**
	 * Order matters: tracing starts first so it covers the rest of construction, and the static
	 * instance is set before the other steps. Overridable hooks called here run before subclass
	 * fields are assigned.
	 */
	protected BaseApplication() {
		startTracingIfNeeded();
		instance = this;
		Injector.inject(this);
		exceptionHandler = createExceptionHandler();
		appLifecycle = new ApplicationLifecycle();
		log = LoggerFactory.getLogger(getClass().getSimpleName());
		ApplicationContainer.initialize();
		log.info("Constructing application");
	}

	protected abstract UsageLogger createContainer();

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * Lazily creates the shared Preferences through the current instance's createServices, so the
	 * instance must already be constructed.
	 */
	public static Preferences getServices() {
		if (appServices == null)
			appServices = instance.createServices();
		return appServices;
	}

	public LaunchInfo getRuntime() {
		return launchTracker;
	}

	protected LaunchInfo.LaunchInfoKeys createLaunchInfoKeys() {
		return new LaunchTracker.DefaultLaunchInfoKeys();
	}

	protected Preferences createServices() {
		return new AndroidSettings();
	}

	public void initializeServices() {
		// Only registers bootstrapContainer as the provider; the container and its logger are
		// built when the provider is invoked.
		ApplicationContainer.setContainerProvider(this::bootstrapContainer);
	}

	private UsageLogger bootstrapContainer() {
		UsageLogger logger = createContainer();
		// Hands the new logger to the exception handler, so classified and background-thread
		// exceptions are logged from then on.
		exceptionHandler.setLogger(logger);
		return logger;
	}

	@Override
	public void onCreate() {
		log.debug("OnCreate %d", hashCode());
		super.onCreate();
		log.debug("OnCreate Completed %d", hashCode());
		StoreSettings.setMarketPackage(getAppPackage());
		StoreSettings.setMarketUrl("market://details?id=" + getAppPackage());
		// The launcher intent is always allowed to start, whatever the interaction window says.
		UnwantedStartActivityDetector.getInstance().addFilter((intent) -> BaseApplication.this.isLaunchIntent(intent));
		// Uses a fresh Preferences from createServices, not the one cached by getServices.
		launchTracker = new LaunchTracker(createServices(), createLaunchInfoKeys());
		launchTracker.recordLaunch();
		exceptionHandler.setLaunchTracker(launchTracker);

    	// WebView debugging needs debug mode, API 19 or later, an override of
    	// isWebViewDebuggingEnabled that returns true, and an unlocked user.
    	if (DebugSettings.getInstance().isDebugMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isWebViewDebuggingEnabled() && UserManagerCompat.isUserUnlocked(this))
		{
			// On API 28 and later the data directory suffix must be set before any WebView is used
			// in the process; here it is the instance's hash code.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				WebView.setDataDirectorySuffix(String.valueOf(hashCode()));
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	private boolean isLaunchIntent(Intent intent) {
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// Intents match when both action and component equal those of the package's launch intent;
		// extras and data are not compared.
		return IntentUtils.areEqual(intent.getAction(), launchIntent.getAction()) && IntentUtils.areEqual(intent.getComponent(), launchIntent.getComponent());
	}

	protected ExceptionHandler createExceptionHandler() {
		return new ExceptionHandler();
	}

	public ApplicationLifecycle getAppLifecycle() {
		return appLifecycle;
	}

	public ExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	@Override
	public void onLowMemory() {
		log.info("OnLowMemory %d", hashCode());
		super.onLowMemory();

		for (ComponentCallbacks c : componentCallbacks)
			c.onLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		for (ComponentCallbacks c : componentCallbacks)
			c.onConfigurationChanged(newConfig);
	}

	public boolean isWebViewDebuggingEnabled() {
		return false;
	}

	public boolean isMethodTracingEnabled() {
		return false;
	}

	@Override
	public void onTerminate() {
		log.debug("OnTerminate %d", hashCode());
		super.onTerminate();
	}

	public String getVersionName() {
		return fetchPackageInfo().versionName;
	}

	protected String getAppPackage() {
		return getPackageName();
	}

	private PackageInfo fetchPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// On a lookup failure an empty PackageInfo is returned, so getVersionName yields null
			// instead of throwing.
			packageInfo = new PackageInfo();
		}
		return packageInfo;
	}

	@Override
	public void startActivities(Intent[] intents) {
		// A blocked batch is dropped silently: nothing starts and no exception reaches the caller.
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents))
			super.startActivities(intents);
	}

	@Override
	public void startActivity(Intent intent) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent))
			super.startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent))
			super.startActivity(intent, options);
	}

	@Override
	public void startActivities(Intent[] intents, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents))
			super.startActivities(intents, options);
	}

	private void startTracingIfNeeded() {
		if (!isMethodTracingEnabled() || tracingStarted)
			return;
		tracingStarted = true;
		// Writes the trace to a fixed external-storage path with a 64 MiB buffer; the flag stops a
		// second start.
		Debug.startMethodTracing("/sdcard/application.trace", 64 * 1024 * 1024);
	}

}
