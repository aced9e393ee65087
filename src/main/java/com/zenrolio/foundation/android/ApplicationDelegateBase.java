/*
 * Application base that wires up crash handling, logging, launch tracking, store settings and
 * billing. The constructor runs injection, optional method tracing and creation of the crash
 * handler before the framework calls onCreate. onCreate then builds the reporting logger, hands it
 * and the LaunchTracker to the crash handler, and initialises billing last. The static instance
 * set in the constructor backs getInstance and getServices. Start requests made on the application
 * context pass through UnwantedStartActivityDetector like those of ActivityBase.
 */
package com.zenrolio.foundation.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.os.UserManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenrolio.foundation.android.launch.LaunchInfo;
import com.zenrolio.foundation.android.launch.LaunchTracker;
import com.zenrolio.foundation.android.services.AndroidSettings;
import com.zenrolio.foundation.android.services.ApplicationContainer;
import com.zenrolio.foundation.android.services.Injector;
import com.zenrolio.foundation.debug.DebugSettings;
import com.zenrolio.foundation.preferences.Preferences;

import app.diagnostics.AsyncLogger;
import app.diagnostics.CompositeLogger;
import app.diagnostics.SessionTracker;
import app.diagnostics.ToastLogger;

import app.debugmenu.DebugMenu;

import java.util.Arrays;
import java.util.List;

import app.billing.InAppPurchaseConfig;
import app.billing.PurchaseManager;
import app.billing.StoreSettings;

import logging.Logger;

public abstract class ApplicationDelegateBase extends ApplicationBase {

	private static ApplicationDelegateBase instance;
	private static Preferences sharedServices;
	private final CrashHandler exceptionHandler;
	private final ApplicationLifecycle lifecycle;
	private boolean tracingStarted;
	private LaunchTracker appHost;

	protected ApplicationDelegateBase() {

		Injector.inject(this);

		startTracingIfEnabled();

		instance = this;

		exceptionHandler = createExceptionHandler();
		lifecycle = new ApplicationLifecycle();

		ApplicationContainer.initialize();

		log.trace("Constructing application");
	}

	public static Preferences getServices() {
		// Built lazily on the first call from the instance's createServices and cached; later
		// calls return the same object.
		if (sharedServices == null) {
			sharedServices = instance.createServices();
		}
		return sharedServices;
	}

	public static ApplicationDelegateBase getInstance() {
		// With no constructed instance, the current process is killed.
		if (instance == null) {
			Process.killProcess(Process.myPid());
		}
		return instance;
	}

	public static Logger getLogger() {
		return ApplicationContainer.getInstance().getLogger();
	}

	private void registerLifecycleObserver() {
		lifecycle.addLifecycleObserver(new DefaultLifecycleObserver() {
			@Override
			public void onStart(@NonNull LifecycleOwner owner) {
				// appHost is assigned in onCreate before this observer is registered, so it is set
				// when onStart fires. The first start of the process is its launch.
				appHost.recordLaunch();
				// Removing itself after the first start means later returns to the foreground
				// record nothing.
				owner.getLifecycle().removeObserver(this);
			}
		});
	}

	private void setupTracker() {
		Logger tracker;

		// add the toast logger if enabled
		if (DebugMenu.signatureMatches) {
			// The composite passes each report to both loggers; AsyncLogger is given createLoggers
			// as a method reference, not its result.
			var loggers = Arrays.asList(new Logger[]{new ToastLogger(this), new AsyncLogger(this::createLoggers)});
			tracker = new CompositeLogger(loggers);
		} else {
			tracker = new AsyncLogger(this::createLoggers);
		}

		// The same logger instance serves as the crash reporter and is registered with the
		// container.
		exceptionHandler.setReporter(tracker);
		ApplicationContainer.register(tracker);
	}

	private void startTracingIfEnabled() {
		// tracingStarted keeps a second call from starting tracing again; with the default
		// isTracingEnabled of false, nothing is traced.
		if (isTracingEnabled() && !tracingStarted) {
			tracingStarted = true;
			Debug.startMethodTracing(getTraceFilePath(), getTraceBufferSize());
		}
	}

	protected CrashHandler createExceptionHandler() {
		return new ZenrolioExceptionHandler();
	}

	abstract protected InAppPurchaseConfig createInAppPurchaseConfig();

	protected Preferences createServices() {
		return new AndroidSettings();
	}

	protected LaunchInfo.LaunchInfoKeys createLaunchInfoKeys() {
		return new LaunchTracker.DefaultLaunchInfoKeys();
	}

	abstract protected List<Logger> createLoggers();

	public CrashHandler getExceptionHandler() {
		return exceptionHandler;
	}

	protected int getTraceBufferSize() {
		// 64 * 1024 * 1024 = 67,108,864 bytes, a 64 MiB trace buffer.
		return 64 * 1024 * 1024;
	}

	@SuppressLint("SdCardPath")
	protected String getTraceFilePath() {
		return "/sdcard/application.trace";
	}

	public boolean isTracingEnabled() {
		return false;
	}

	public boolean isWebDebuggingEnabled() {
		return false;
	}

	@CallSuper
	@Override
	public void onCreate() {
		log.verbose("OnCreate %d", hashCode());
		super.onCreate();

		SessionTracker.startTracking();
		setupTracker();
		StoreSettings.setMarketPackage(getAppPackage());
		StoreSettings.setMarketUrl("market://details?id=" + getAppPackage());

		// LaunchTracker gets its own createServices result, not the cached object from
		// getServices.
		appHost = new LaunchTracker(createServices(), createLaunchInfoKeys());

		registerLifecycleObserver();
		exceptionHandler.setLaunchTracker(appHost);
		// Web contents debugging needs all three: debug mode, the isWebDebuggingEnabled override
		// and an unlocked user.
		if (DebugSettings.getInstance().isDebugMode() && isWebDebuggingEnabled() && UserManagerCompat.isUserUnlocked(this)) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		PurchaseManager.initialize(createInAppPurchaseConfig());
	}

	public LaunchInfo getAppHost() {
		return appHost;
	}

	@Override
	public void startActivities(Intent[] intents) {
		// Same gate as ActivityBase: a refused intent list is dropped without notice.
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents)) {
			super.startActivities(intents);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivity(intent);
		}
	}

	@Override
	public void startActivities(Intent[] intents, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().areAllowed(intents)) {
			super.startActivities(intents, options);
		}
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		if (UnwantedStartActivityDetector.getInstance().isAllowed(intent)) {
			super.startActivity(intent, options);
		}
	}
}
