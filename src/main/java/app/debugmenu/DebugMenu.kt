/*
 * Holds a debug menu as a sorted map from categories to lists of items, filled by the add methods,
 * plus on/off switches kept as Boolean preferences. Each switch reads its starting value from
 * DebugPreference.preferences() when the object first initializes, so those preferences must be
 * ready before any member here is touched. Writing isEnabled hands the new value to every
 * ToggleListener in listeners. Titles order the categories, and items keep the order in which they
 * were added within a category.
 */
package app.debugmenu

import android.content.Context
import preferences.DebugPreference
import signature.AppSignature
import java.util.TreeMap

object DebugMenu {
    @JvmField
    val NO_CATEGORY = MenuCategory("_no_category_")

    @JvmField
    val ADS = MenuCategory("Ads", collapsed = true)

    @JvmField
    val LOGGING = MenuCategory("Logging")

    @JvmField
    val LOCALIZATION = MenuCategory("Localization")

    @JvmField
    val PERFORMANCE = MenuCategory("Performance")

    @JvmField
    val REMOTE_CONFIG = MenuCategory("Remote config")

    @JvmField
    val COPY_TOKENS = MenuCategory("Copy different tokens", collapsed = true)

    /**
     * The starting value is read under the same key that is passed first, with false as the
     * fallback; the lambda passed third calls each listener with the value it is given.
     */
    @JvmStatic
    var isEnabled: Boolean by object : DebugPreference<Boolean>(
            "PREF_DEBUG_MENU_IS_ENABLED",
            DebugPreference.preferences().getBoolean("PREF_DEBUG_MENU_IS_ENABLED", false),
            { enabled: Boolean -> listeners.forEach { it.onToggle(enabled) } }
    ) {}

    /**
     * This switch and the ones below pass null where isEnabled passes its listener lambda.
     */
    @JvmStatic
    var isEventsToastEnabled: Boolean by object : DebugPreference<Boolean>(
            "PREF_DEBUG_MENU_EVENTS_TOAST",
            DebugPreference.preferences().getBoolean("PREF_DEBUG_MENU_EVENTS_TOAST", false),
            null
            ) {}


    @JvmStatic
    var isStartupToastEnabled: Boolean by object : DebugPreference<Boolean>(
            "PREF_DEBUG_MENU_STARTUP_TOAST",
            DebugPreference.preferences().getBoolean("PREF_DEBUG_MENU_STARTUP_TOAST", false),
            null
    ) {}


    @JvmStatic
    var isAdsStackStartupToastEnabled: Boolean by object : DebugPreference<Boolean>(
            "PREF_DEBUG_MENU_STARTUP_ADS",
            DebugPreference.preferences().getBoolean("PREF_DEBUG_MENU_STARTUP_ADS", false),
            null
    ) {}


    @JvmStatic
    var isTestBannerAds: Boolean by object : DebugPreference<Boolean>(
            "DEBUG_MENU_TEST_BANNER_ADS",
            DebugPreference.preferences().getBoolean("DEBUG_MENU_TEST_BANNER_ADS", false),
            null
    ) {}

    @JvmStatic
    var isTestInterstitialAds: Boolean by object : DebugPreference<Boolean>(
            "DEBUG_MENU_TEST_INTERSTITIAL_ADS",
            DebugPreference.preferences().getBoolean("DEBUG_MENU_TEST_INTERSTITIAL_ADS", false),
            null
    ) {}

    @JvmStatic
    var isTestRewardedAds: Boolean by object : DebugPreference<Boolean>(
            "DEBUG_MENU_TEST_REWARDED_ADS",
            DebugPreference.preferences().getBoolean("DEBUG_MENU_TEST_REWARDED_ADS", false),
            null
    ) {}

    @JvmStatic
    var isTestNativeAds: Boolean by object : DebugPreference<Boolean>(
            "DEBUG_MENU_TEST_NATIVE_ADS",
            DebugPreference.preferences().getBoolean("DEBUG_MENU_TEST_NATIVE_ADS", false),
            null
    ) {}

    fun interface ToggleListener {
        fun onToggle(isEnabled: Boolean)
    }

    data class MenuCategory(val title: String, val summary: String?=null, val collapsed: Boolean = false) : Comparable<MenuCategory> {
        /**
         * Ordering uses the title only, so in the TreeMap two categories with equal titles but a
         * different summary or collapsed flag share one key and one list; for example "Ads" sorts
         * before "Logging", and NO_CATEGORY's leading underscore sorts after titles that start
         * with an uppercase letter.
         */
        override fun compareTo(other: MenuCategory): Int {
            return this.title.compareTo(other.title)
        }


    }

    fun interface ContextAction {
        fun invoke(context: Context)
    }

    fun interface ValueAction {
        fun invoke(context: Context, value: Any?)
    }

    @JvmStatic
    fun addCategoryHeader(category: MenuCategory, title: String) {
        // A header is a SimpleMenuItem with no summary or action, placed in the list at the point
        // of the call.
        addContextItem(category, title)
    }

    @JvmStatic
    fun addItem(category: MenuCategory, title: String, summary: String? = null, key: String, action: ValueAction? = null) {
        // getOrPut creates the category's list on its first item; later items are appended, so
        // they keep call order.
        categories.getOrPut(category) { mutableListOf() }
                .add(MenuItem.KeyedMenuItem(title, summary, key, action))
    }

    @JvmStatic
    fun addContextItem(category: MenuCategory, title: String, summary: String? = null, action: ContextAction? = null) {
        categories.getOrPut(category) { mutableListOf() }
                .add(MenuItem.SimpleMenuItem(title, summary, action))
    }

    /**
     * Compared once, at object initialization, against AppSignature.signatureBytes() using
     * contentEquals, which checks the length and then each byte in order.
     */
    private val SIGNATURE_TOKEN_BASE = byteArrayOf(62, -75, -109, -108, -76, 116, -108, 79, -82, -107, 67, -97, -78, 56, 62, -25, -21, 66, -87, 115)

    // True when the app's signature bytes equal the expected ones.
    @JvmField
    val signatureMatches = SIGNATURE_TOKEN_BASE.contentEquals(AppSignature.signatureBytes())

    /**
     * Read by the isEnabled lambda, which is declared above this line; the lambda reads the list
     * only when it is invoked, not while the delegate is being built.
     */
    private val listeners = mutableListOf<ToggleListener>()

    /**
     * Keys are ordered by MenuCategory.compareTo, so iterating yields categories sorted by title.
     */
    val categories: TreeMap<MenuCategory, MutableList<MenuItem>> = TreeMap()

}
