// Stand-in for the file the Flutter tool generates: the Dart side of this app uses no plugins, so
// there is nothing to register.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
