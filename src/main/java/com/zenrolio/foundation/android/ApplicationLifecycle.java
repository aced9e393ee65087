/*
 * Observes the lifecycle of the whole process and logs each visible, foreground, background and
 * invisible transition. It answers whether the app is currently started or resumed, and lets other
 * observers register on the same process lifecycle.
 */
package com.zenrolio.foundation.android;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;

public class ApplicationLifecycle implements DefaultLifecycleObserver {
    private static Logger log = LoggerFactory.getLogger(ApplicationLifecycle.class.getSimpleName());
    private final Lifecycle lifecycle;

    ApplicationLifecycle() {
        // Registers itself at construction, so each instance logs process transitions from then
        // on.
        lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        log.info("application is %s", "visible");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        log.info("application is in %s", "foreground");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        log.info("application is in %s", "background");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        log.info("application is %s", "invisible");
    }

    public boolean isStarted(){
        // isAtLeast(STARTED) is also true while RESUMED, so this covers both visible states.
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isResumed(){
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public synchronized void addLifecycleObserver(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }
}
