/*
 * Contract for crash handling: install the default handler and take a launch tracker and reporter;
 * ErrorListener receives error codes.
 */
package com.zenrolio.foundation.android;

import com.zenrolio.foundation.android.launch.LaunchTracker;

import logging.Logger;

public interface CrashHandler {

	void installDefaultHandler();

	void setLaunchTracker(LaunchTracker launchTracker);

	void setReporter(Logger reporter);

	interface ErrorListener {
		void onError(String code);
	}
}
