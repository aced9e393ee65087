// Stand-in for Firebase Crash Reporting (not served here): keeps what it is sent, so a run can
// read it back.
package com.google.firebase.crash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrash {
    public static final List<String> logs = new CopyOnWriteArrayList<>();
    public static final List<Throwable> reports = new CopyOnWriteArrayList<>();

    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        reports.add(throwable);
    }

    public static void log(String message) {
        logs.add(message);
    }
}
