/*
 * Forwards ad lifecycle and view commands to a replaceable ad host. It remembers whether ads
 * should run, so a newly attached host is paused or resumed to match. The running flag starts
 * false, so a host attached before resumeAds is paused. Calls made while no host is set do nothing
 * beyond updating that flag.
 */
package com.zenrolio.foundation.advertising;

import com.zenrolio.foundation.layout.LayoutElement;

public class AdControlSite implements IAdControlSite, IAdHost {

    private IAdHost adHost;
    private boolean isRunning;

    @Override
    public void setAdHost(IAdHost host) {
        // The outgoing host is paused before it is dropped, so it does not keep running ads after
        // being replaced.
        if (adHost != null) {
            adHost.pauseAds();
        }
        adHost = host;
        synchronizeAdHost();
    }

    @Override
    public void pauseAds() {
        isRunning = false;
        synchronizeAdHost();
    }

    @Override
    public void resumeAds() {
        isRunning = true;
        synchronizeAdHost();
    }

    @Override
    public void destroyAds() {
        if (adHost != null) {
            adHost.destroyAds();
        }
    }

    @Override
    public void restoreAdsView() {
        if (adHost != null) {
            adHost.restoreAdsView();
        }
    }

    @Override
    public void switchAdsView(LayoutElement view) {
        if (adHost != null) {
            adHost.switchAdsView(view);
        }
    }

    private void synchronizeAdHost() {
        if (adHost != null) {
            if (isRunning) adHost.resumeAds();
            else adHost.pauseAds();
        }
    }

    public boolean containsSameAdHost(IAdHost outer) {
        return outer == adHost;
    }
}
