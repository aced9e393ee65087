// Stand-in for Crashlytics (not served here): keeps the keys, log lines and exceptions it is sent,
// so a run can read them back.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Crashlytics extends Kit {
    public static final Map<String, String> keys = new ConcurrentHashMap<>();
    public static final List<String> logs = new CopyOnWriteArrayList<>();
    public static final List<Throwable> exceptions = new CopyOnWriteArrayList<>();

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void log(String message) {
        logs.add(message);
    }

    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
