package screen

import android.content.Context
import android.util.Size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** The screen's size in dp, and its long side over its short side. */
class ScreenMetrics(val sizeDp: Size, val aspectRatio: Float)

fun getScreenMetrics(context: Context): ScreenMetrics {
    val metrics = context.resources.displayMetrics
    val width = metrics.widthPixels
    val height = metrics.heightPixels
    return ScreenMetrics(
        Size((width / metrics.density).roundToInt(), (height / metrics.density).roundToInt()),
        max(width, height).toFloat() / min(width, height)
    )
}
