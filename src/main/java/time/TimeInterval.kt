package time

object TimeInterval {
    private val bounds = listOf(5 to "0-5s", 15 to "5-15s", 30 to "15-30s", 60 to "30-60s", 180 to "1-3m")

    /** The range that an elapsed time in milliseconds falls in, as an event label. */
    fun getDurationRange(millis: Long): String =
        bounds.firstOrNull { millis < it.first * 1000L }?.second ?: "3m+"
}
