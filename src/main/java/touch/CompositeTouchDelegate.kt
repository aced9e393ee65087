package touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/** Lets several touch delegates share one parent view. */
class CompositeTouchDelegate(parent: View) : TouchDelegate(Rect(), parent) {
    private val delegates = mutableListOf<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        for (delegate in delegates) {
            // Each delegate gets its own copy, because a delegate moves the event it handles.
            val copy = MotionEvent.obtain(event)
            handled = delegate.onTouchEvent(copy) || handled
            copy.recycle()
        }
        return handled
    }
}
