package com.zenrolio.foundation.utils.logging;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * The innermost cause, or the throwable itself when it has none.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root)
            root = root.getCause();
        return root;
    }
}
