package com.zenrolio.foundation.android.userinteraction

import kotlinx.coroutines.flow.MutableSharedFlow

/** What the library's screens tell the application, such as RatingStoreEvent. */
object UserInteractionEvents {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }
}
