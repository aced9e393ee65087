// Stand-in for Fabric (not served here): the entry point the kits are started with.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... started) {
        if (instance == null)
            instance = new Fabric();
        return instance;
    }
}
