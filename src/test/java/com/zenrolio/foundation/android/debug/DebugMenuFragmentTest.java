/*
 * Opens the debug menu activity under the recording application and works its preference screen.
 * It checks the category titles and that the first category starts collapsed. It then toggles the
 * events toast, picks and clears a locale override through the locale dialog, and opens the
 * session events list. The event logged through ToastLogger before the activity starts is the
 * single entry that list shows.
 */
package com.zenrolio.foundation.android.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ViewIds;
import com.zenrolio.foundation.example.RecordingApplication;
import com.zenrolio.foundation.logging.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.debugmenu.DebugMenu;
import app.diagnostics.ToastLogger;
import debugmenu.SessionEventsFragment;
import locale.LocaleOverride;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class DebugMenuFragmentTest {
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

    @Test
    public void menuShowsItsCategoriesAndItsItemsWork() {
        Context app = ApplicationDelegateBase.getInstance();
        AnalyticsEvent recorded = new AnalyticsEvent("Recorded");
        // Logged before the menu opens so that the session events screen later lists exactly this
        // one event.
        new ToastLogger(app).logEvent(recorded);
        DebugMenuActivity activity = (DebugMenuActivity) instrumentation.startActivitySync(
                new Intent(app, DebugMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The fragment manager is read on the main thread, and onMain carries the result back to
        // the test thread.
        DebugMenuFragment menu = onMain(() -> (DebugMenuFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer));

        PreferenceGroup screen = menu.getPreferenceScreen();
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            categories.add(screen.getPreference(i).getTitle().toString());
        }
        assertEquals(List.of("Ads", "Localization", "Logging", "Performance"), categories);
        // The first category, "Ads", shows none of its children until it is expanded.
        assertEquals(0, ((PreferenceGroup) screen.getPreference(0)).getInitialExpandedChildrenCount());

        // One click both flips the in-memory flag read by DebugMenu and stores the preference
        // under its key.
        instrumentation.runOnMainSync(() -> menu.findPreference("PREF_DEBUG_MENU_EVENTS_TOAST").performClick());
        assertTrue(DebugMenu.isEventsToastEnabled());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREF_DEBUG_MENU_EVENTS_TOAST", false));

        Dialog dialog = chooseLocale(menu, "de");
        // Choosing an item closes the dialog, and wrap then returns a context whose configuration
        // uses "de".
        assertFalse(dialog.isShowing());
        assertEquals("de", LocaleOverride.wrap(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
        chooseLocale(menu, "none");
        // Choosing "none" removes the override, so wrap hands back the very context it was given.
        assertSame(app, LocaleOverride.wrap(app));

        instrumentation.runOnMainSync(() -> byTitle(screen, "Show session events").performClick());
        instrumentation.waitForIdleSync();
        // The click replaces the menu in the same container with SessionEventsFragment, whose root
        // view is the ListView read here.
        ListAdapter events = onMain(() -> ((ListView) ((SessionEventsFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragmentContainer)).requireView()).getAdapter());
        assertEquals(1, events.getCount());
        assertEquals(recorded.toString(), events.getItem(0).toString());
    }

    /**
     * Opens the "Override locale" dialog, clicks every list row whose item equals the given value,
     * and returns the dialog so its state can be checked.
     */
    private Dialog chooseLocale(DebugMenuFragment menu, String locale) {
        instrumentation.runOnMainSync(() -> byTitle(menu.getPreferenceScreen(), "Override locale").performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        instrumentation.runOnMainSync(() -> {
            ListView list = dialog.findViewById(ViewIds.localeList);
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).equals(locale)) {
                    // A real row view from the adapter is passed, with the position also used as
                    // the item id.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        });
        return dialog;
    }

    /**
     * Depth-first search over nested groups for the first preference whose title matches. Returns
     * null when nothing matches.
     */
    private static Preference byTitle(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (title.contentEquals(preference.getTitle())) {
                return preference;
            }
            if (preference instanceof PreferenceGroup && byTitle((PreferenceGroup) preference, title) != null) {
                return byTitle((PreferenceGroup) preference, title);
            }
        }
        return null;
    }

    /**
     * Runs the supplier on the main thread and passes its result out through an AtomicReference,
     * since the lambda cannot assign a local variable.
     */
    private <T> T onMain(Supplier<T> supplier) {
        AtomicReference<T> result = new AtomicReference<>();
        instrumentation.runOnMainSync(() -> result.set(supplier.get()));
        return result.get();
    }
}
