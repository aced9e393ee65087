/*
 * Wraps a RelativeLayout so that a listener plugged in from outside decides whether touches are
 * taken away from its children. It also swallows an IllegalArgumentException thrown while
 * collecting children for accessibility, and reports it at most once per process through an
 * optional usage logger. The intercept listener can be set only once; until it is set, the default
 * RelativeLayout interception applies.
 */
package com.zenrolio.foundation.android.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrolio.foundation.general.diagnostics.Logger;
import com.zenrolio.foundation.general.diagnostics.LoggerFactory;
import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.UsageLogger;

import java.util.ArrayList;

public class InterceptTouchRelativeLayout extends RelativeLayout {
    private static final Logger log = LoggerFactory.getLogger("EnhancedRelativeLayout");
    private View.OnTouchListener customInterceptTouchListener;
    /**
     * Static, so every instance shares it: once any instance with a reporter has logged the event,
     * no instance logs it again.
     */
    private static boolean reported = false;
    private UsageLogger reporter;

    /**
     * Passes a null reporter, so accessibility exceptions swallowed by this instance are never
     * logged.
     */
    public InterceptTouchRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptTouchRelativeLayout(Context context, UsageLogger reporter) {
        super(context);
        this.reporter = reporter;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void addChildrenForAccessibility(ArrayList<View> outChildren) {
        // The exception is dropped, so outChildren keeps only what the superclass added before it
        // threw.
        try {
            super.addChildrenForAccessibility(outChildren);
        } catch (IllegalArgumentException ignored) {
            if (!reported && reporter != null) {
                reporter.logEvent(new AnalyticsEvent("IllegalArgumentException - Comparison method error is occured"));
                reported = true;
            }
        }
    }

    public void setCustomInterceptTouchListener(View.OnTouchListener customInterceptTouchListener) {
        // Only a non-null listener locks the field; setting null while none is set is allowed and
        // leaves the field open.
        if (this.customInterceptTouchListener != null) {
            throw new UnsupportedOperationException("Cannot change custom intercept touch listener once it is set.");
        }

        this.customInterceptTouchListener = customInterceptTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (customInterceptTouchListener != null) {
            // The listener's return value is the intercept decision: true takes the gesture from
            // child views, false lets it pass down to them.
            return customInterceptTouchListener.onTouch(this, ev);
        }

        return super.onInterceptTouchEvent(ev);
    }
}
