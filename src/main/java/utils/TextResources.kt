package utils

import android.content.Context
import androidx.annotation.StringRes

object TextResources {
    /** The string with its styling kept. */
    fun getText(context: Context, @StringRes id: Int): CharSequence = context.getText(id)
}
