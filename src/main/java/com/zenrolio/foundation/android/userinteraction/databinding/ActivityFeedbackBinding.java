/*
 * Binds the root LinearLayout of activity_feedback and its two child views, the toolbar and the
 * rounded button, to typed fields. The private constructor makes bind the only way to build an
 * instance.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;

/**
 * View binding of activity_feedback.xml, written by hand in the form the view binding tool
 * generates.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RoundedButtonRedist button;
    public final ToolbarRedist toolbar;

    private ActivityFeedbackBinding(LinearLayout rootView, RoundedButtonRedist button, ToolbarRedist toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here. A child id missing
        // from the layout leaves its field null instead of failing. A view of another type at that
        // id fails the cast at this call site.
        return new ActivityFeedbackBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.button),
                rootView.findViewById(R.id.toolbar));
    }
}
