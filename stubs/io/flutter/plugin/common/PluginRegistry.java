// Stand-in for the Flutter engine (a host program, not rebuilt here).
package io.flutter.plugin.common;

public interface PluginRegistry {
}
