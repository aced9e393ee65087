/*
 * Enlarges a view's tappable area once, after layout, by installing a TouchDelegate on its parent.
 * On its first callback the listener removes itself and grows the view's hit rectangle by the
 * given pixel amounts. It then makes sure the parent's delegate is a CompositeTouchDelegate,
 * wrapping any existing plain delegate so it keeps working. Finally it adds the new delegate to
 * that composite.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import touch.CompositeTouchDelegate

class TouchAreaExpander(
    private val observedView: View,
    private val touchView: View,
    private val expandLeft: Int,
    private val expandTop: Int,
    private val expandRight: Int,
    private val expandBottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from adding duplicate delegates.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()
        touchView.getHitRect(rect)
        rect.left -= expandLeft
        rect.top -= expandTop
        rect.right += expandRight
        rect.bottom += expandBottom
        // The hit rectangle is in the parent's coordinates, so the delegate belongs on the parent.
        // The cast throws if the parent is not a View.
        val parentView = touchView.parent as View
        val existingDelegate = parentView.touchDelegate
        if (existingDelegate !is CompositeTouchDelegate) {
            val newDelegate = CompositeTouchDelegate(parentView)
            if (existingDelegate != null) {
                newDelegate.addDelegate(existingDelegate)
            }
            parentView.touchDelegate = newDelegate
        }
        val expandedDelegate = TouchDelegate(rect, touchView)
        (parentView.touchDelegate as CompositeTouchDelegate).addDelegate(expandedDelegate)
    }
}
