/*
 * Holds two helpers that accept null: an emptiness test for text, and a one-line description of a
 * throwable.
 */
package com.zenrolio.foundation.common;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * For example "IllegalStateException: closed".
     */
    public static String describe(Throwable throwable) {
        if (throwable == null)
            return "null";
        String message = throwable.getMessage();
        // The simple class name leaves out the package. When the message is null, only the name is
        // returned, for example "IOException".
        return throwable.getClass().getSimpleName() + (message == null ? "" : ": " + message);
    }
}
