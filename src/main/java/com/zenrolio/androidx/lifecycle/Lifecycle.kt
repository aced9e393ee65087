/*
 * Runs a one-shot callback when a lifecycle is destroyed. The file name annotation lets Java call
 * it as Lifecycle.onDestroy.
 */
@file:JvmName("Lifecycle")

package com.zenrolio.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [action] once, when [lifecycle] is destroyed.
 */
fun onDestroy(lifecycle: Lifecycle, action: (LifecycleOwner) -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removing the observer before running the action stops it from firing again or
                // keeping the action alive after destruction.
                lifecycle.removeObserver(this)
                action(source)
            }
        }
    })
}
