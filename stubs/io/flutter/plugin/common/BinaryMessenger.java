// Stand-in for the Flutter engine (a host program, not rebuilt here): where channels register
// their handlers.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
