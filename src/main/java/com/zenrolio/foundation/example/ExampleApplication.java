package com.zenrolio.foundation.example;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Collections;
import java.util.List;

import app.billing.InAppPurchaseConfig;
import app.diagnostics.ToastLogger;
import logging.Logger;

/**
 * The library's example application: the least an application on ApplicationDelegateBase
 * provides. Its events are kept for the debug menu, and it sells nothing.
 */
public class ExampleApplication extends ApplicationDelegateBase {
    @Override
    protected InAppPurchaseConfig createCrashReporter() {
        return InAppPurchaseConfig.DEFAULT;
    }

    @Override
    protected List<Logger> createStartupTasks() {
        return Collections.singletonList(new ToastLogger(this));
    }
}
