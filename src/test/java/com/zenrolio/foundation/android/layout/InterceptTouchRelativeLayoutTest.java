/*
 * Exercises InterceptTouchRelativeLayout on the main thread. Its custom intercept listener decides
 * whether a touch is intercepted and can be set only once. An accessibility failure in a child is
 * absorbed by the layout and reported to a UsageLogger once, even across two layouts.
 */
package com.zenrolio.foundation.android.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.logging.AnalyticsEvent;
import com.zenrolio.foundation.logging.UsageLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterceptTouchRelativeLayoutTest {
    @Test
    public void customListenerDecidesInterceptionAndIsSetOnce() {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InterceptTouchRelativeLayout layout = new InterceptTouchRelativeLayout(RuntimeEnvironment.getApplication());
            MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
            // With no custom listener set, the layout does not intercept.
            assertFalse(layout.onInterceptTouchEvent(down));

            List<MotionEvent> seen = new ArrayList<>();
            // The listener returns the result of ArrayList.add, which is true, so the layout
            // intercepts and the event is recorded once.
            layout.setCustomInterceptTouchListener((view, event) -> seen.add(event));
            assertTrue(layout.onInterceptTouchEvent(down));
            assertEquals(1, seen.size());
            // A second listener is refused with UnsupportedOperationException.
            assertThrows(UnsupportedOperationException.class,
                    () -> layout.setCustomInterceptTouchListener((view, event) -> false));
        });
    }

    @Test
    public void accessibilityErrorIsAbsorbedAndReportedOncePerProcess() {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            Context context = RuntimeEnvironment.getApplication();
            List<AnalyticsEvent> events = new ArrayList<>();
            // Only logEvent records anything, because only plain events are expected from the
            // layout.
            UsageLogger reporter = new UsageLogger() {
                public void logEvent(AnalyticsEvent event) { events.add(event); }
                public void startTimedEvent(AnalyticsEvent event) { }
                public void endTimedEvent(AnalyticsEvent event) { }
            };
            // Two separate layouts each hit the same failure, yet only one event is reported, so
            // the once-only flag is not per instance.
            for (int i = 0; i < 2; i++) {
                InterceptTouchRelativeLayout layout = new InterceptTouchRelativeLayout(context, reporter);
                // As when sorting the children breaks its comparison contract.
                layout.addView(new FrameLayout(context) {
                    @Override
                    public void addChildrenForAccessibility(ArrayList<View> outChildren) {
                        throw new IllegalArgumentException("Comparison method violates its general contract!");
                    }
                });
                // Returns normally although the child throws, which shows the layout absorbs the
                // IllegalArgumentException.
                layout.addChildrenForAccessibility(new ArrayList<>());
            }
            assertEquals(1, events.size());
        });
    }
}
