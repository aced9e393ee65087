// Stand-in for Fabric (not served here): keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fabric {
    public static final List<Kit> kits = new CopyOnWriteArrayList<>();
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
        if (instance == null)
            instance = new Fabric();
        return instance;
    }
}
