/*
 * Gives subclasses a helper that copies event parameters into an Android Bundle under each
 * parameter's name.
 */
package com.zenrolio.foundation.logging;

import android.os.Bundle;

/**
 * Base class for loggers that use Bundle
 */

public abstract class BundleLogger extends BaseUsageLogger {

    protected Bundle toBundle(Parameter[] parameters) {
        Bundle bundle = new Bundle();
        // Only Long, String, Boolean and Float values are copied; null and every other type,
        // Integer included, are skipped, and a repeated name keeps the last value.
        for (Parameter p : parameters) {
            if (p.getValue() instanceof Long) {
                bundle.putLong(p.getName(), (Long) p.getValue());
            }
            if (p.getValue() instanceof String) {
                bundle.putString(p.getName(), (String) p.getValue());
            }
            if (p.getValue() instanceof Boolean) {
                bundle.putBoolean(p.getName(), (Boolean) p.getValue());
            }
            if (p.getValue() instanceof Float) {
                bundle.putFloat(p.getName(), (Float) p.getValue());
            }
        }
        return bundle;
    }
}
