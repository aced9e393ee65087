package com.zenrolio.foundation.android.userinteraction.rating

/** Posted when the rating screen sends the user to the store. */
object RatingStoreEvent
