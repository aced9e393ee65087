package preferences

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.services.Injector
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A debug flag kept in the default preferences, where the debug menu's switches write it too.
 * Setting it stores the value and then tells [onChange].
 */
abstract class DebugPreference<T>(
        private val key: String,
        private var value: T,
        private val onChange: ((T) -> Unit)?
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        preferences().edit().putBoolean(key, value as Boolean).apply()
        onChange?.invoke(value)
    }

    companion object {
        @JvmStatic
        fun preferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(Injector.getApplication())
    }
}
