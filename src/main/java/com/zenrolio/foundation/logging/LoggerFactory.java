package com.zenrolio.foundation.logging;

/**
 * Factory which constructs some implementation of UsageLogger
 */

public interface LoggerFactory {
    /**
     * AsyncLogger calls this on its background executor to build its delegate.
     */
    UsageLogger create();
}
