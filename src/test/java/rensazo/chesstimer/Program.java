package rensazo.chesstimer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays the parts around the program: the phone's launcher, which starts the launch intent, and
 * the Dart side, which sends method calls on the logging channel and reads the replies.
 */
final class Program {
    static final String CHANNEL = "rensazo.chesstimer/logging";

    private Program() {
    }

    /**
     * What Android does when the process is started again: a new application object on the same
     * storage, attached and created on the main thread.
     */
    static ChessTimerApplication restartProcess() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        AtomicReference<ChessTimerApplication> application = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ChessTimerApplication started = new ChessTimerApplication();
            ReflectionHelpers.callInstanceMethod(Application.class, started, "attach",
                    ReflectionHelpers.ClassParameter.from(Context.class, base));
            started.onCreate();
            application.set(started);
        });
        return application.get();
    }

    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts; Robolectric
        // leaves that to the test.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED)
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> Robolectric.setupContentProvider(
                    ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return (MainActivity) InstrumentationRegistry.getInstrumentation().startActivitySync(launch);
    }

    /**
     * Sends one call on the main thread, as the engine delivers it, and returns the reply:
     * "success: value", "error: code message" or "notImplemented".
     */
    static String call(MainActivity activity, String method, Object arguments) {
        AtomicReference<String> reply = new AtomicReference<>("no reply");
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                reply.set("success: " + value);
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.set("error: " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                reply.set("notImplemented");
            }
        };
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                activity.getFlutterView().invokeMethod(CHANNEL, new MethodCall(method, arguments), result));
        return reply.get();
    }

    /**
     * Waits up to five seconds for what the program does in the background.
     */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            InstrumentationRegistry.getInstrumentation().waitForIdleSync();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
