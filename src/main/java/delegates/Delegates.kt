package delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property whose value binder makes from the owner on first read and keeps afterwards.
 */
fun <A, T> viewBinding(owner: A, binder: (A) -> T): ReadOnlyProperty<A, T> =
    object : ReadOnlyProperty<A, T> {
        private var value: T? = null

        override fun getValue(thisRef: A, property: KProperty<*>): T =
            value ?: binder(thisRef).also { value = it }
    }

@JvmName("viewBindingOf")
fun <A, T> A.viewBinding(binder: (A) -> T): ReadOnlyProperty<A, T> = viewBinding(this, binder)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
