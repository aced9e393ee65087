/*
 * Registers a fixed set of debug entries with DebugMenu when the class is first loaded, then
 * renders every registered category as a preference screen. The static block runs the companion's
 * add methods, which hand titles, preference keys and callbacks to DebugMenu.addItem and
 * addContextItem. onCreatePreferences reads DebugMenu.INSTANCE.getCategories() back and turns each
 * SimpleMenuItem into a clickable preference and each KeyedMenuItem into a switch. Clicks and
 * switch changes call the item's action with the fragment's context, which reaches the companion's
 * handlers here, such as the locale dialog and the session events screen.
 */
package com.zenrolio.foundation.android.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.zenrolio.foundation.android.ActivityBase;
import com.zenrolio.foundation.android.ResourceIds;
import com.zenrolio.foundation.android.ViewIds;

import app.debugmenu.DebugMenu;
import app.debugmenu.DebugMenu.MenuCategory;
import app.debugmenu.MenuItem;
import debugmenu.SessionEventsFragment;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import locale.LocaleOverride;

@Keep
public final class DebugMenuFragment extends PreferenceFragmentCompat {

    /**
     * Declared above the static block so it is already assigned when that block runs; placed below
     * it, Companion would still be null there.
     */
    public static final DebugMenuCompanion Companion = new DebugMenuCompanion();

    // Registers the built-in debug menu entries
    static {
        Companion.addEventsOptions();
        Companion.addStartupOptions();
        Companion.addAdsOptions();
        Companion.addLocaleOption();
    }

    /**
     * Index 0, "none", stands for clearing the override; every other entry is passed unchanged to
     * LocaleOverride.setLocale, and the dialog list shows the entries in this order.
     */
    private static final String[] supportedLocales = {
            "none", "af", "ar", "be", "bg", "ca", "cs", "da", "de", "el", "es", "et", "fa", "fi", "fr",
            "hi", "hr", "hu", "in", "it", "iw", "ja", "ko", "lt", "lv", "ms", "nb", "nl", "pl", "pt",
            "ro", "ru", "sk", "sl", "sr", "sv", "th", "tl", "tr", "uk", "vi", "zh_cn", "zh_tw"
    };

    /**
     * The key ties the switch to a stored preference value under the item's key; returning true
     * from the listener lets the new value be saved, whether or not the item has an action.
     */
    private final Preference createSwitchPreference(MenuItem.KeyedMenuItem item) {
        SwitchPreferenceCompat switchPreference = new SwitchPreferenceCompat(requireContext());
        switchPreference.setTitle(item.getTitle());
        switchPreference.setSummary(item.getSummary());
        switchPreference.setKey(item.getKey());
        switchPreference.setIconSpaceReserved(false);
        switchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            DebugMenu.ValueAction action = item.getAction();
            if (action != null) {
                action.invoke(requireContext(), newValue);
            }
            return true;
        });
        return switchPreference;
    }

    /**
     * Has no key, so nothing is stored; a click calls the item's ContextAction with the hosting
     * activity's context, and returning true marks the click as handled.
     */
    private final Preference createTextPreference(MenuItem.SimpleMenuItem item) {
        Preference preference = new Preference(requireContext());
        preference.setTitle(item.getTitle());
        preference.setSummary(item.getSummary());
        preference.setIconSpaceReserved(false);
        preference.setOnPreferenceClickListener(clicked -> {
            DebugMenu.ContextAction action = item.getAction();
            if (action != null) {
                action.invoke(requireContext());
            }
            return true;
        });
        return preference;
    }

    /**
     * Builds a new screen on every call, adding categories in the iteration order of the map that
     * getCategories returns.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager preferenceManager = getPreferenceManager();
        PreferenceScreen screen = preferenceManager.createPreferenceScreen(requireContext());
        for (Map.Entry<MenuCategory, List<MenuItem>> e : DebugMenu.INSTANCE.getCategories().entrySet()) {
            MenuCategory key = e.getKey();
            List<MenuItem> items = e.getValue();
            PreferenceGroup group;
            // Items under NO_CATEGORY go straight onto the screen with no header.
            if (Objects.equals(key, DebugMenu.NO_CATEGORY)) {
                group = screen;
            } else {
                group = new PreferenceCategory(requireContext());
                group.setTitle(key.getTitle());
                group.setSummary(key.getSummary());
                group.setIconSpaceReserved(false);
                // An initial expanded child count of 0 keeps all of the category's items hidden
                // until the user expands it.
                if (key.getCollapsed()) {
                    group.setInitialExpandedChildrenCount(0);
                }
                // The category joins the screen before any items are added, so each item is added
                // to a group already in the hierarchy.
                screen.addPreference(group);
            }
            for (MenuItem menuItem : items) {
                Preference preference;
                if (menuItem instanceof MenuItem.SimpleMenuItem) {
                    preference = createTextPreference((MenuItem.SimpleMenuItem)menuItem);
                }
                else if (menuItem instanceof MenuItem.KeyedMenuItem) {
                    preference = createSwitchPreference((MenuItem.KeyedMenuItem)menuItem);
                }
                else {
                    // Any MenuItem that is neither simple nor keyed stops the build with Kotlin's
                    // no-branch exception instead of being skipped.
                    throw new NoWhenBranchMatchedException();
                }
                group.addPreference(preference);
            }
        }
        setPreferenceScreen(screen);
    }

    /**
     * Holds the registration methods and their handlers; the private constructor leaves Companion
     * as the only instance.
     */
    public static final class DebugMenuCompanion {
        /**
         * Like the other value handlers, this ignores the context and does nothing unless the
         * switch sends a Boolean.
         */
        private static final void setStartupPerformanceToast(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setStartupToastEnabled((Boolean) value);
            }
        }

        private static final void setStartupAdsToast(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setAdsStackStartupToastEnabled((Boolean) value);
            }
        }


        /**
         * Registers four switches under ADS, one per ad format, each saved under its own key and
         * passing its value to the matching DebugMenu setter.
         */
        private final void addAdsOptions() {
            MenuCategory category = DebugMenu.ADS;
            DebugMenu.addItem(category, "Show test banner ads", null, "DEBUG_MENU_TEST_BANNER_ADS", (context, value) -> setTestBannerAds(context, value));
            DebugMenu.addItem(category, "Show test interstitial ads", null, "DEBUG_MENU_TEST_INTERSTITIAL_ADS", (context, value) -> setTestInterstitialAds(context, value));
            DebugMenu.addItem(category, "Show test rewarded ads", null, "DEBUG_MENU_TEST_REWARDED_ADS", (context, value) -> setTestRewardedAds(context, value));
            DebugMenu.addItem(category, "Show test native ads", null, "DEBUG_MENU_TEST_NATIVE_ADS", (context, value) -> setTestNativeAds(context, value));
        }

        private static final void setTestBannerAds(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestBannerAds((Boolean) value);
            }
        }

        private static final void setTestInterstitialAds(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestInterstitialAds((Boolean) value);
            }
        }

        private static final void setTestRewardedAds(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestRewardedAds((Boolean) value);
            }
        }

        private static final void setTestNativeAds(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestNativeAds((Boolean) value);
            }
        }


        /**
         * Adds a single clickable entry under LOCALIZATION that opens the locale picker.
         */
        private final void addLocaleOption() {
            DebugMenu.addContextItem(DebugMenu.LOCALIZATION, "Override locale", null, context -> showLocaleDialog(context));
        }

        /**
         * The dialog is shown before the list is filled, because the item listener needs the
         * dialog object to dismiss it and dialogView to read the restart checkbox when a locale is
         * picked.
         */
        private static final void showLocaleDialog(Context context) {
            View dialogView = LayoutInflater.from(context).inflate(ResourceIds.localeOverrideDialog, null);
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Select locale to override")
                    .setView(dialogView)
                    .show();
            ListView listView = dialogView.findViewById(ViewIds.localeList);
            // simple_list_item_1 shows each code as plain text, so a row's position equals its
            // index in supportedLocales.
            listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, supportedLocales));
            listView.setOnItemClickListener((adapterView, view, position, id) -> onLocaleSelected(dialogView, context, dialog, adapterView, view, position, id));
        }

        /**
         * Position indexes supportedLocales directly, e.g. position 3 selects "be"; position 0
         * removes any override.
         */
        private static final void onLocaleSelected(View dialogView, Context context, AlertDialog dialog, AdapterView adapterView, View view, int position, long id) {
            if (position == 0) {
                LocaleOverride.setLocale(null);
            }
            else {
                LocaleOverride.setLocale(supportedLocales[position]);
            }
            // The checkbox is read at selection time, not when the dialog opens.
            if (((CheckBox) dialogView.findViewById(ViewIds.restartCheckBox)).isChecked()) {
                // The context comes from requireContext() in createTextPreference, so here it is
                // the activity hosting the fragment.
                Activity activity = (Activity)context;
                // Launches the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, so if that
                // activity is already in the task the ones above it are cleared; the dialog is not
                // dismissed on this path.
                Intent launchIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(launchIntent);
            }
            else {
                // Closes the dialog only when no restart was asked for; the new locale is still
                // set.
                dialog.dismiss();
            }
        }


        /**
         * Registers a stored switch for the events toast and a plain entry that opens the session
         * events list, both under LOGGING.
         */
        private final void addEventsOptions() {
            MenuCategory category = DebugMenu.LOGGING;
            DebugMenu.addItem(category, "Show events toast", null, "PREF_DEBUG_MENU_EVENTS_TOAST", (context, value) -> setEventsToast(context, value));
            DebugMenu.addContextItem(category, "Show session events", null, context -> showSessionEvents(context));
        }

        private static final void setEventsToast(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setEventsToastEnabled((Boolean) value);
            }
        }

        /**
         * Does nothing unless the host is an ActivityBase; otherwise the fragment in
         * fragmentContainer is replaced and the step is added to the back stack, so Back returns
         * to the debug menu.
         */
        private static final void showSessionEvents(Context context) {
            if (context instanceof ActivityBase) {
                FragmentManager supportFragmentManager = ((ActivityBase) context).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(ViewIds.fragmentContainer, new SessionEventsFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }


        /**
         * Registers two stored switches under PERFORMANCE, one for the startup toast and one for
         * the ads stack toast.
         */
        private final void addStartupOptions() {
            MenuCategory category = DebugMenu.PERFORMANCE;
            DebugMenu.addItem(category, "Show startup performance toast", null, "PREF_DEBUG_MENU_STARTUP_TOAST", (context, value) -> setStartupPerformanceToast(context, value));
            DebugMenu.addItem(category, "Show ads stack initialization toast", null, "PREF_DEBUG_MENU_STARTUP_ADS", (context, value) -> setStartupAdsToast(context, value));
        }

        private DebugMenuCompanion() {
        }

    }
}
