package com.zenrolio.foundation.example;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.BillingClient;
import app.billing.StandInBillingClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example application on the billing stand-in, with what the screen tests do as a user does.
 */
public class ScreensTestApplication extends ExampleApplication {
    public static StandInBillingClient billing;

    @Override
    public void onCreate() {
        RecordingApplication.clearProcessState();
        super.onCreate();
    }

    @Override
    protected BillingClient createBillingClient() {
        billing = new StandInBillingClient();
        return billing;
    }

    public static <T> T onMain(Callable<T> task) {
        AtomicReference<T> result = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    public static void onMain(Runnable task) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(task);
    }

    /** Lets the main thread's clock run on, so animations and delays end. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates the manifest's providers, as Android does at a process start, and the example's activity. */
    public static ExampleActivity startExample() {
        onMain(() -> Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class));
        return onMain(() -> Robolectric.buildActivity(ExampleActivity.class).setup().get());
    }

    /** The next activity that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity as Android does for an app's start request. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        A activity = (A) instrumentation.startActivitySync(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        idle(1000);
        return activity;
    }

    /** A touch on the view: the activity hears of the interaction, then the view is clicked. */
    public static void tap(Activity activity, int viewId) {
        onMain(() -> {
            activity.onUserInteraction();
            activity.findViewById(viewId).performClick();
        });
        idle(1000);
    }
}
