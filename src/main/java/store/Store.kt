package store

import android.content.Context
import android.content.Intent

object StoreHelper {
    /** True when an installed app answers the store intent. */
    fun canOpen(context: Context, storeIntent: Intent): Boolean =
        storeIntent.resolveActivity(context.packageManager) != null
}

object StoreLauncher {
    /** Starts a copy of the store intent in a task of its own. */
    fun open(context: Context, storeIntent: Intent) {
        val intent = Intent(storeIntent)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
