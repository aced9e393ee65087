/*
 * Decides whether an activity-start request may proceed. An intent passes if the detector is
 * unrestricted, if it carries the flag set by allowStart, if a registered filter accepts it, or if
 * it arrives within ten seconds of the last recorded user interaction. Otherwise it is logged and,
 * in debug mode, shown in a toast.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.zenrolio.foundation.android.services.Injector;
import com.zenrolio.foundation.debug.DebugSettings;
import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;

import java.util.ArrayList;

public class UnwantedStartActivityDetector
{
    private final static Logger log = LoggerFactory.getLogger("UnwantedStartActivityDetector");

    private static UnwantedStartActivityDetector instance = null;
    private final ArrayList<IntentWhitelistFilter> filters = new ArrayList<>();
    private boolean unrestricted;

    /**
     * Static, so the window is shared process-wide; both fields start at zero, which keeps the
     * window closed until markUserInteraction runs.
     */
    private static long lastInteractionTime;
    private static long interactionWindowMillis;

    public static UnwantedStartActivityDetector getInstance()
    {
        if (instance == null)
            instance = new UnwantedStartActivityDetector();

        return instance;
    }

    private UnwantedStartActivityDetector()
    {
    }

    // Temporarily allow start activity
    public void markUserInteraction()
    {
        lastInteractionTime = SystemClock.elapsedRealtime();
        interactionWindowMillis = 10000; // 10 seconds
    }

    // Lets this intent start whatever the other checks say
    public void allowStart(Intent intent)
    {
        intent.putExtra("allow_start_activity", true);
    }

    public boolean isAllowed(Intent intent)
    {
        return checkIntent(intent);
    }

    public boolean areAllowed(Intent[] intents)
    {
        // Every intent must pass: one blocked intent blocks the whole batch, and an empty array
        // passes.
        for (Intent intent : intents)
            if (!checkIntent(intent))
                return false;

        return true;
    }

    public void addFilter(IntentWhitelistFilter filter)
    {
        filters.add(filter);
    }

    private boolean checkIntent(Intent intent)
    {
        if (intent == null)
        {
            log.warn("Received NULL intent!");
            return false;
        }

        if (unrestricted)
            return true;

        if (intent.getBooleanExtra("allow_start_activity", false))
            return true;

        boolean allow = false;
        for (IntentWhitelistFilter filter : filters)
        {
            try
            {
                // A throwing filter leaves allow false, so it counts as a rejection and the next
                // filter is tried.
                allow = filter.shouldAllow(intent);
            }
            catch (Exception e)
            {
                log.error("Failed checking whitelist filter for intent: " + intent.toString(), e);
            }

            if (allow)
                break;
        }

        // The window is ORed in after the filters. E.g. with an interaction at 5000 ms, a check at
        // 12000 passes (15000 > 12000), while one at 16000 is blocked and logged as 11000ms since
        // the last interaction.
        allow |= lastInteractionTime + interactionWindowMillis > SystemClock.elapsedRealtime();
        if (!allow)
        {
            String description;
            if (lastInteractionTime == 0)
                description = "no user interaction";
            else
                description = (SystemClock.elapsedRealtime() - lastInteractionTime) + "ms since last user interaction";
            log.notice("Starting intent blocked (%s).\nIntent: %s", description, intent.toString());

            if (DebugSettings.getInstance().isDebugMode())
                Toast.makeText(Injector.getApplication(), "Starting intent blocked.\nIntent: " + intent.toString(), Toast.LENGTH_LONG).show();
        }

        return allow;
    }
}
