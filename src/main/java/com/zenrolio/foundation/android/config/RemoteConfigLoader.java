/*
 * Runs a configuration fetch that subclasses implement, and controls which thread it runs on. When
 * load is called on the main thread, fetch runs in an AsyncTask and each successful result is
 * posted back to the main thread. From any other thread, fetch runs synchronously with the
 * caller's own callback. Subclasses can also build the analytics event that reports a loaded
 * container.
 */
package com.zenrolio.foundation.android.config;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.Parameter;

public abstract class RemoteConfigLoader {


    @SuppressLint("StaticFieldLeak")
    public void load(final LoadCallback callback) {

        if (Looper.getMainLooper().equals(Looper.myLooper())) {

            // Created on the main thread, so this Handler posts to the main looper.
            final Handler mainHandler = new Handler();

            // Fetch in the background and deliver the result back on the main thread
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // Results are posted to the main thread; wantUpdates is the caller's.
                    fetch(new LoadCallback() {
                        @Override
                        public void onLoadSuccessful(final ConfigValues values) {
                            mainHandler.post(() -> callback.onLoadSuccessful(values));
                        }

                        @Override
                        public boolean wantUpdates() {
                            // Not posted: wantUpdates is answered on whichever thread fetch calls
                            // it from.
                            return callback.wantUpdates();
                        }
                    });

                    return null;
                }

            }.execute();
        } else {
            fetch(callback);
        }
    }


    protected abstract void fetch(LoadCallback callback);

    protected AnalyticsEvent createLoadedEvent(String containerId, boolean localDefault) {

        return new AnalyticsEvent("RemoteConfig",
                Parameter.of("Status", "Loaded"),
                Parameter.of("Container id", containerId),
                Parameter.of("Local", localDefault));
    }

    public abstract static class LoadCallback {
        public abstract void onLoadSuccessful(ConfigValues values);

        /**
         * Subclasses decide what this controls; GtmRemoteConfig passes container refreshes on only
         * when it returns true.
         */
        public boolean wantUpdates() {
            return false;
        }
    }
}
