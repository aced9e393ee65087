/*
 * Cycles banner ads. Each round asks the mediator to prepare the next ad, shows that ad once the
 * mediator reports it ready, and prepares another after the display time. The mediator's ready and
 * displayed events set flags that handleShowAd checks. The displayed event can reschedule the next
 * round so an ad stays up for at least the mediator's minimum time. Static startup ads get a
 * separate floor of four seconds.
 */
package com.zenrolio.foundation.advertising;

import com.zenrolio.foundation.advertising.mediation.AdUnitMediator;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUnitMediator;
import com.zenrolio.foundation.time.Clock;
import com.zenrolio.foundation.util.log.Logger;
import com.zenrolio.foundation.util.log.LoggerFactory;

public class SimpleAdSequencer extends BaseAdSequencer {

    private static final int PREPARE_NEXT_AD_MILLIS = 0;
    private static final int STATIC_AD_UNIT_MIN_DISPLAY_TIME_MS = 4000;
    private static final Logger log = LoggerFactory.getLogger("SimpleAdSequencer");
    private final StateAction prepareNextAdAction;
    private final StateAction showCurrentAdAction;
    private final int adDisplayTimeMillis;
    private boolean isAdReady;
    private boolean isDisplayingAd;
    private boolean isStaticAd;
    private boolean canDisplayAd;
    private long adShownTimeMillis;

    public SimpleAdSequencer(
            IAdUnitMediator adUnitMediator,
            int adDisplayTimeSeconds,
            IAdExecutionContext executionContext,
            IAdDiagnostics adDiagnostics) {
        super(executionContext, log, adDiagnostics, adUnitMediator);

        adDisplayTimeMillis = adDisplayTimeSeconds * 1000;

        adUnitMediator.getAdReady().addHandler((o, args) -> {
            log.debug("Ad is ready.");
            isAdReady = true;
            handleShowAd();
        });

        this.adUnitMediator.getAdDisplayed().addHandler((o, args) -> {
            isDisplayingAd = true;
            isAdReady = false;
            isStaticAd = args.showDuringStartup();
            // A positive per-ad display time overrides the configured one; with 30 s per ad and
            // 5000 ms since showing, delay is 25000.
            int timeMillis = args.getDisplayTimeSeconds() * 1000;
            int displayTimeMillis = timeMillis > 0 ? timeMillis : adDisplayTimeMillis;
            int delay = (int) (displayTimeMillis - (Clock.currentTimeMillis() - adShownTimeMillis));

            int minTime = AdUnitMediator.getMinimumDisplayTime(displayTimeMillis);
            // When too little time is left, the next round is pushed out to the mediator's
            // minimum. Otherwise the round already scheduled stands, except for startup ads, which
            // are rescheduled to the remaining delay.
            if (delay < minTime) {
                delay = Math.max(minTime - PREPARE_NEXT_AD_MILLIS, 0);
                moveNextState(SimpleAdSequencer.this.prepareNextAdAction, delay);
            } else {
                if (args.showDuringStartup()) {
                    moveNextState(SimpleAdSequencer.this.prepareNextAdAction, delay > PREPARE_NEXT_AD_MILLIS ? delay : PREPARE_NEXT_AD_MILLIS);
                }
            }
        });

        prepareNextAdAction = new StateAction("Prepare next ad") {
            @Override
            public void Invoke() {
                // moveNextState with a delay of 0 runs showCurrentAdAction immediately, within
                // this call.
                isDisplayingAd = false;
                canDisplayAd = false;
                adUnitMediator.prepareNextAd();
                moveNextState(showCurrentAdAction, PREPARE_NEXT_AD_MILLIS);
            }
        };

        showCurrentAdAction = new StateAction("Show current ad") {
            @Override
            public void Invoke() {
                canDisplayAd = true;
                adShownTimeMillis = Clock.currentTimeMillis();
                // The following round is scheduled before trying to show, so the cycle continues
                // even when no ad is ready yet; a later ready event calls handleShowAd again.
                moveNextState(prepareNextAdAction, PREPARE_NEXT_AD_MILLIS + adDisplayTimeMillis);
                handleShowAd();
            }
        };
    }

    @Override
    public void resumeAds() {
        super.resumeAds();
        // Restarts the cycle when nothing is pending after the resume, or when an ad is already
        // waiting.
        if (!isActive() || isAdReady) {
            startAds();
        }
    }

    private void handleShowAd() {
        // An ad is shown only when none is on screen, the round allows display and an ad is ready.
        if (isDisplayingAd || !canDisplayAd || !isAdReady) {
            // A static ad stays visible for at least the minimum time before being replaced
            if (isStaticAd) {
                // At 1500 ms elapsed the next ad is prepared in 2500 ms.
                final long elapsedTime = Clock.currentTimeMillis() - adShownTimeMillis;
                if (elapsedTime >= STATIC_AD_UNIT_MIN_DISPLAY_TIME_MS) {
                    adUnitMediator.showPreparedAd();
                } else {
                    moveNextState(prepareNextAdAction, STATIC_AD_UNIT_MIN_DISPLAY_TIME_MS - (int) elapsedTime);
                }
                // The flag is cleared on both paths, so the static-ad floor applies once per
                // displayed static ad.
                isStaticAd = false;
            }
        } else {
            adUnitMediator.showPreparedAd();
        }
    }

    private void startAds() {
        canDisplayAd = true;
        adShownTimeMillis = Clock.currentTimeMillis();
        adUnitMediator.prepareNextAd();
        moveNextState(prepareNextAdAction, adDisplayTimeMillis + PREPARE_NEXT_AD_MILLIS);
    }
}
