package app.activity

import android.app.Activity

/**
 * Called by the library's screens at the end of onCreate. Nothing in the library tells what it
 * sets up, so it sets up nothing.
 */
object ActivityInitializer {
    @Suppress("UNUSED_PARAMETER")
    fun initialize(activity: Activity) {
    }
}
