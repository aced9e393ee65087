/*
 * Runs actions on the UI thread, immediately or after a delay in milliseconds, and cancels them.
 */
package com.zenrolio.foundation.advertising;

import common.Action;

public interface IAdExecutionContext {

	void scheduleOnUiThread(Action onUIThread);

	void scheduleOnUiThread(Action onUIThread, int delayMilliseconds);

	void cancelAction(Action onUIThread);
}
