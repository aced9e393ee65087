package com.zenrolio.foundation.time;

public final class Clock {
    private Clock() {
    }

    /**
     * Milliseconds on a clock that wall-clock changes do not move.
     */
    public static long now() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
