/*
 * Base Application that names a shared logger after the concrete subclass and reads its version
 * name from the package manager. It passes configuration changes and low-memory calls to each
 * callback in its list, after the framework's own handling.
 */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;

abstract class ApplicationBase extends Application {

	/**
	 * Static and reassigned by every constructor, so it carries the simple class name of the last
	 * Application built.
	 */
	protected static Logger log;

	private final List<ComponentCallbacks> callbacks = new LinkedList<>();

	protected ApplicationBase() {
		log = LoggerFactory.getLogger(getClass().getSimpleName());
	}

	protected String getAppPackage() {
		return getPackageName();
	}

	private PackageInfo readPackageInfo() {
		PackageManager manager = getPackageManager();
		try {
			return manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty PackageInfo keeps getVersionName from throwing; its versionName is then
			// null.
			return new PackageInfo();
		}
	}

	public String getVersionName() {
		return readPackageInfo().versionName;
	}

	@CallSuper
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (ComponentCallbacks callback : callbacks) {
			callback.onConfigurationChanged(newConfig);
		}
	}

	@CallSuper
	@Override
	public void onLowMemory() {
		log.debug("OnLowMemory %d", hashCode());
		super.onLowMemory();
		for (ComponentCallbacks callback : callbacks) {
			callback.onLowMemory();
		}
	}

	@CallSuper
	@Override
	public void onTerminate() {
		log.verbose("OnTerminate %d", hashCode());
		super.onTerminate();
	}
}
