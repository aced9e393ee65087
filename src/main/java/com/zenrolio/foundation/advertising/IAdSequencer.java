/*
 * Lifecycle commands for an ad sequence: resume, pause and final teardown.
 */
package com.zenrolio.foundation.advertising;

public interface IAdSequencer {

    void resumeAds();

    void pauseAds();

    void destroyAds();

}
