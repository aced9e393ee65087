/*
 * Defers an action until a view has been laid out with a non-zero size, using a one-shot global
 * layout listener.
 */
package com.zenrolio.foundation.android.util;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public static void whenLaidOut(final View view, final Runnable action) {
        // A GONE view is never laid out, so only a warning is logged and the action does not run.
        if (view.getVisibility() != View.GONE) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view.getWidth() > 0 && view.getHeight() > 0) {
                        // Removed before running, so the action runs once even if it triggers
                        // another layout.
                        removeLayoutListener(view, this);
                        action.run();
                    } else {
                        // Zero width or height: ask for another layout pass and keep listening.
                        view.requestLayout();
                    }
                }
            });
        } else {
            Log.w("ViewUtils", "Attempting to register global layout observer on a GONE view");
        }
    }

    private static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
