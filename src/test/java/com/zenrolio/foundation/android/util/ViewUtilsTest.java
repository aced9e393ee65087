/*
 * Checks that ViewUtils.whenLaidOut holds its action until the view is laid out at a nonzero size,
 * runs it once, and never runs it for a view that was gone when it was registered. The setup runs
 * on the main thread. The test thread then waits on a latch counting layout passes, changes the
 * views' size and visibility on the main thread, and idles so that the layout passes actually run.
 */
package com.zenrolio.foundation.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    @Test
    public void whenLaidOutRunsOnceAfterNonZeroLayoutAndNeverForGoneView() throws Exception {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        AtomicInteger runs = new AtomicInteger();
        AtomicInteger goneRuns = new AtomicInteger();
        // Three global layout passes must happen while the first view is still 0 by 0, which shows
        // layout keeps being requested while the action waits.
        CountDownLatch zeroSizeLayouts = new CountDownLatch(3);
        View[] views = new View[2];
        instrumentation.runOnMainSync(() -> {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            views[0] = new View(activity);
            root.addView(views[0], new FrameLayout.LayoutParams(0, 0));
            views[1] = new View(activity);
            views[1].setVisibility(View.GONE);
            // This view has a nonzero size but is gone, so its visibility is the only thing
            // holding back its action.
            root.addView(views[1], new FrameLayout.LayoutParams(40, 30));
            activity.setContentView(root);
            ViewUtils.whenLaidOut(views[0], runs::incrementAndGet);
            ViewUtils.whenLaidOut(views[1], goneRuns::incrementAndGet);
            // The latch is added after both registrations, so it counts only the passes that
            // follow them.
            root.getViewTreeObserver().addOnGlobalLayoutListener(zeroSizeLayouts::countDown);
        });
        // At zero size the action waits and keeps asking for layout passes.
        assertTrue(zeroSizeLayouts.await(10, TimeUnit.SECONDS));
        instrumentation.runOnMainSync(() -> {
            assertEquals(0, runs.get());
            // The first view now gets 40 by 30, and the second is made visible in the same
            // main-thread step.
            views[0].setLayoutParams(new FrameLayout.LayoutParams(40, 30));
            views[1].setVisibility(View.VISIBLE);
        });
        instrumentation.waitForIdleSync();
        // A further layout pass after the first view already has its size must not run its action
        // a second time, which keeps the count at 1.
        instrumentation.runOnMainSync(() -> views[0].requestLayout());
        instrumentation.waitForIdleSync();
        assertEquals(1, runs.get());
        // The action registered while the view was gone still has not run, even after the view
        // became visible and was laid out.
        assertEquals(0, goneRuns.get());
    }
}
