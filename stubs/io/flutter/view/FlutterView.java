// Stand-in for the Flutter engine (a host program, not rebuilt here): the view that would show the
// Dart screen. It keeps the handler of each channel and delivers method calls to it as the engine
// does for the Dart side.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterView extends View implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final FlutterPluginRegistry pluginRegistry = new FlutterPluginRegistry();

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null)
            handlers.remove(channel);
        else
            handlers.put(channel, handler);
    }

    /**
     * What a Dart invokeMethod does: the call reaches the channel's handler on the main thread,
     * and the reply comes back through result. A channel without a handler answers
     * notImplemented. Arguments are given as the standard codec decodes them (Integer, Long,
     * Double, Boolean, String, List, Map).
     */
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            // The engine answers a handler's exception with an error reply.
            result.error("error", e.getMessage(), null);
        }
    }
}
