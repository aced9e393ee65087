package com.zenrolio.foundation.android.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSizeFitterTest {
    private static TextView measured(int width, int height) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Chess clock");
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view;
    }

    /**
     * Robolectric's default Paint measures one pixel a character at any size and has no font
     * height, so the largest size that fits is the search bound (twice the height, less one)
     * while the 11 characters fit the width, and none fits once they do not.
     */
    @Test
    public void fitSetsLargestFittingSizeTimesScale() {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            TextView wide = measured(200, 100);
            assertEquals(199f, TextSizeFitter.fit(wide, TextSizeFitter.Options.SINGLE_LINE), 0f);
            assertEquals(199f, wide.getTextSize(), 0f);
            assertEquals(199f * 0.6f, TextSizeFitter.fit(wide, TextSizeFitter.Options.SINGLE_LINE_SHRUNK), 0.01f);

            TextView narrow = measured(10, 100);
            float before = narrow.getTextSize();
            assertEquals(0f, TextSizeFitter.fit(narrow, TextSizeFitter.Options.SINGLE_LINE), 0f);
            assertEquals(before, narrow.getTextSize(), 0f);

            TextView unmeasured = new TextView(RuntimeEnvironment.getApplication());
            assertEquals(-1f, TextSizeFitter.fit(unmeasured, TextSizeFitter.Options.SINGLE_LINE), 0f);
        });
    }
}
