/*
 * Lays out RecyclerViewHeaderLayout holding a RecyclerView and a header view. It checks that the
 * list's top padding grows by the header height only once across repeated layouts. It also checks
 * that a missing header or a missing list fails layout with distinct messages.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewHeaderLayoutTest {
    /**
     * Measures with an exact 300 by 500 size and places the view at the origin, the same as a
     * parent would.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 500);
    }

    @Test
    public void padsListTopByHeaderHeightOnce() {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            Context context = RuntimeEnvironment.getApplication();
            RecyclerViewHeaderLayout layout = new RecyclerViewHeaderLayout(context);
            RecyclerView list = new RecyclerView(context);
            list.setPadding(0, 8, 0, 0);
            layout.addView(list);
            // The header is 60 pixels tall and is added after the list.
            layout.addView(new View(context), new FrameLayout.LayoutParams(300, 60));

            layOut(layout);
            // The original padding of 8 plus the 60 pixel header gives 68, and clipping to padding
            // is turned off.
            assertEquals(68, list.getPaddingTop());
            assertFalse(list.getClipToPadding());
            layOut(layout);
            // A second layout pass leaves the padding at 68 instead of adding the header height
            // again.
            assertEquals(68, list.getPaddingTop());
        });
    }

    @Test
    public void throwsWithoutHeaderOrList() {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            Context context = RuntimeEnvironment.getApplication();
            RecyclerViewHeaderLayout onlyList = new RecyclerViewHeaderLayout(context);
            onlyList.addView(new RecyclerView(context));
            // A lone list without a header fails with a message containing "must contain".
            assertTrue(assertThrows(RuntimeException.class, () -> layOut(onlyList)).getMessage().contains("must contain"));

            RecyclerViewHeaderLayout noList = new RecyclerViewHeaderLayout(context);
            noList.addView(new View(context));
            noList.addView(new View(context));
            // Two plain views with no RecyclerView among them fail with a message containing
            // "hasn't found".
            assertTrue(assertThrows(RuntimeException.class, () -> layOut(noList)).getMessage().contains("hasn't found"));
        });
    }
}
