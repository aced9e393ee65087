/*
 * Stacks a header view over a RecyclerView in a FrameLayout. On the first layout pass it pads the
 * RecyclerView's top by the header's measured height, so the list starts below the header yet
 * scrolls beneath it. The padding is applied once per instance, and later changes to the header's
 * size do not update it.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHeaderLayout extends FrameLayout {
    private boolean paddingApplied;

    public RecyclerViewHeaderLayout(Context context) {
        super(context);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecyclerViewHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // At least two children are required; with fewer, layout fails at once.
        if (getChildCount() < 2) {
            throw new RuntimeException(RecyclerViewHeaderLayout.class.getSimpleName()+" must contain header and RecyclerView.");
        }

        if (!paddingApplied) {
            RecyclerView recyclerView = null;
            View header = null;
            // The last RecyclerView child found wins, and the last other child becomes the header.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                } else {
                    header = child;
                }
            }
            if (recyclerView == null) {
                throw new RuntimeException(RecyclerViewHeaderLayout.class.getSimpleName()+" hasn't found RecyclerView.");
            }
            // Measurement runs before layout, so the header's measured height is already known
            // here.
            int headerHeight = header.getMeasuredHeight();
            // Lets list items draw into the top padding area while scrolling, so they pass under
            // the header instead of being clipped.
            recyclerView.setClipToPadding(false);
            // Adds to any existing top padding; for example, an 8px top padding with a 120px
            // header becomes 128px.
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop() + headerHeight,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
            // Scrolls to the first item so that it sits just below the header after the padding
            // change.
            recyclerView.scrollToPosition(0);

            paddingApplied = true;
        }

        super.onLayout(changed, left, top, right, bottom);
    }
}
