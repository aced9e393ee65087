/*
 * Reports whether the device has a connected active network, using the Application held by
 * Injector.
 */
package com.zenrolio.foundation.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrolio.foundation.android.services.Injector;

/**
 * Reads the application's network state; needs the ACCESS_NETWORK_STATE permission.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Injector.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // When there is no active network, the lookup returns null, which counts as offline.
        return network != null && network.isConnected();
    }
}
