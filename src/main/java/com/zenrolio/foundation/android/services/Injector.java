package com.zenrolio.foundation.android.services;

import android.app.Application;

/**
 * Holds the running Application for the helpers that take no Context. It is set from the
 * application's constructor, so a helper resolves its Context only when it is used.
 */
public final class Injector {
    private static Application application;

    private Injector() {
    }

    public static void inject(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
