package com.zenrolio.foundation.android;

import f2.Logger;

import o2.AppHost;

public interface CrashHandler {

	void installDefaultHandler();

	void setCallbacks(AppHost callbacks);

	void setReporter(Logger reporter);

	/**
	 * Receives the code of an exception that was classified and not rethrown.
	 */
	interface ErrorListener {
		void onError(String code);
	}
}
