/*
 * Adds usage-log entries around pause, resume and destroy, recording a state before and after each
 * forwarded call, plus "initializing" at construction. Host changes, view calls and the pause sent
 * to a replaced host are not logged.
 */
package com.zenrolio.foundation.advertising;

import com.zenrolio.foundation.diagnostics.Diagnostics;

public class LoggingAdControlSite extends AdControlSite {

    public LoggingAdControlSite() {
        setAdSystemState("initializing");
    }

    @Override
    public void pauseAds() {
        setAdSystemState("pausing");
        super.pauseAds();
        setAdSystemState("paused");
    }

    @Override
    public void resumeAds() {
        setAdSystemState("resuming");
        super.resumeAds();
        setAdSystemState("resumed");
    }

    @Override
    public void destroyAds() {
        setAdSystemState("destroying");
        super.destroyAds();
        setAdSystemState("destroyed");
    }

    private static void setAdSystemState(String status) {
        Diagnostics.getInstance().getUsageLogger().logActivity(String.format("adSystemState: %s", status));
    }
}
