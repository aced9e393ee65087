// Stand-in for the Flutter engine (a host program, not rebuilt here): its start-up entry point.
package io.flutter.view;

import android.content.Context;

public final class FlutterMain {
    private FlutterMain() {
    }

    public static void startInitialization(Context applicationContext) {
    }
}
