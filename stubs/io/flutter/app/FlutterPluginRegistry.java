// Stand-in for the Flutter engine (a host program, not rebuilt here): the view's plugin registry.
package io.flutter.app;

import io.flutter.plugin.common.PluginRegistry;

public class FlutterPluginRegistry implements PluginRegistry {
}
